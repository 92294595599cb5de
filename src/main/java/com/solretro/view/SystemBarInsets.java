/*
 * Lets a view take system bar and cutout insets as padding or top margin, driven by flags kept in
 * a State stored on the view's tag. The public calls set flags and request an inset pass. The
 * single listener installed by getState then runs State.apply, which pads relative to the view's
 * original padding, paints a white strip over the navigation bar area and passes reduced insets on
 * to children. Flags are only ever turned on, so calls combine.
 */
package com.solretro.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class SystemBarInsets {

    private SystemBarInsets() {
    }

    public static void applyToPage(View root, boolean topInset) {
        State state = getState(root);
        state.insetSides = true;
        // The OR keeps an earlier topInset request, so a later call with false does not drop the
        // top padding.
        state.insetTop |= topInset;
        state.insetBottom = true;
        state.drawNavigationBackground = true;
        // Dark navigation icons suit the white strip drawn behind the navigation bar.
        configureNavigationBar(root);
        ViewCompat.requestApplyInsets(root);
    }

    private static void configureNavigationBar(View root) {
        Context context = root.getContext();
        // A view's context may be wrapped, so this unwraps until an Activity is found; without one
        // the call does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Window window = activity.getWindow();
                View decor = window.getDecorView();
                WindowInsetsControllerCompat controller =
                        WindowCompat.getInsetsController(window, decor);
                controller.setAppearanceLightNavigationBars(true);
                // The contrast setting exists from API 29; turning it off stops the system adding
                // its own scrim over the strip.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    window.setNavigationBarContrastEnforced(false);
                }
                return;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    public static void applyBottomSafeArea(View root) {
        State state = getState(root);
        state.insetBottom = true;
        ViewCompat.requestApplyInsets(root);
    }

    public static void applyTopMargin(View root) {
        // Without margin params there is nowhere to put the offset, so no state or listener is
        // created.
        if (root.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            State state = getState(root);
            state.insetTopMargin = true;
            ViewCompat.requestApplyInsets(root);
        }
    }

    private static State getState(View root) {
        // One State per view: the first call records the base padding and margin and installs the
        // only listener, and later calls reuse it.
        State state = (State) root.getTag(R.id.tag_system_bar_insets);
        if (state == null) {
            state = new State(root);
            root.setTag(R.id.tag_system_bar_insets, state);
            final State stableState = state;
            ViewCompat.setOnApplyWindowInsetsListener(root,
                    (view, insets) -> stableState.apply(view, insets));
        }
        return state;
    }

    private static final class State {
        private final Insets initialPadding;
        private final int initialTopMargin;
        private final ColorDrawable navigationBackground = new ColorDrawable(Color.WHITE);
        private boolean insetSides;
        private boolean insetTop;
        private boolean insetBottom;
        private boolean insetTopMargin;
        private boolean drawNavigationBackground;
        /**
         * Navigation bar height in pixels from the latest inset pass; 0 hides the strip.
         */
        private int navigationBottom;

        private State(View root) {
            // Captured once, so each inset pass adds to the original padding instead of stacking
            // on the last result.
            initialPadding = Insets.of(
                    root.getPaddingLeft(),
                    root.getPaddingTop(),
                    root.getPaddingRight(),
                    root.getPaddingBottom()
            );
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            initialTopMargin = layoutParams instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) layoutParams).topMargin
                    : 0;
            // On resize, this keeps the strip aligned to the bottom edge between inset passes.
            root.addOnLayoutChangeListener((view, left, top, right, bottom,
                    oldLeft, oldTop, oldRight, oldBottom) ->
                    updateNavigationBackground(view));
        }

        private void updateNavigationBackground(View root) {
            // Covers the bottom navigationBottom pixels; height 2000 and navigationBottom 120 give
            // a top of 1880, and max clamps to 0 when the view is shorter than the bar.
            navigationBackground.setBounds(
                    0,
                    Math.max(0, root.getHeight() - navigationBottom),
                    root.getWidth(),
                    root.getHeight()
            );
            // Removing first keeps exactly one copy in the overlay.
            root.getOverlay().remove(navigationBackground);
            if (drawNavigationBackground && navigationBottom > 0) {
                root.getOverlay().add(navigationBackground);
            }
        }

        private WindowInsetsCompat apply(View root, WindowInsetsCompat rawInsets) {
            Insets bars = rawInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            | WindowInsetsCompat.Type.displayCutout()
            );
            // Uses bars, which include the cutout, while the strip uses the navigation bar alone.
            int bottom = insetBottom ? bars.bottom : 0;
            navigationBottom = rawInsets
                    .getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            updateNavigationBackground(root);
            // The top counts as consumed for either padding or margin, but only insetTop adds it
            // to padding.
            Insets consumed = Insets.of(
                    insetSides ? bars.left : 0,
                    insetTop || insetTopMargin ? bars.top : 0,
                    insetSides ? bars.right : 0,
                    bottom
            );
            // With an initial top padding of 16 and bars.top of 80, the top becomes 96 when
            // insetTop is set; without it, the top stays at 16.
            root.setPadding(
                    initialPadding.left + consumed.left,
                    initialPadding.top + (insetTop ? bars.top : 0),
                    initialPadding.right + consumed.right,
                    initialPadding.bottom + consumed.bottom
            );

            // Padding wins: the margin is adjusted only when insetTop is off.
            if (insetTopMargin && !insetTop) {
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams =
                            (ViewGroup.MarginLayoutParams) layoutParams;
                    int desiredTopMargin = initialTopMargin + bars.top;
                    // Setting params only on change avoids a layout request on every inset pass.
                    if (marginLayoutParams.topMargin != desiredTopMargin) {
                        marginLayoutParams.topMargin = desiredTopMargin;
                        root.setLayoutParams(marginLayoutParams);
                    }
                }
            }

            WindowInsetsCompat.Builder builder =
                    new WindowInsetsCompat.Builder(rawInsets);
            // Children get the raw insets minus what this view consumed; with insetBottom set, a
            // 120 px bottom bar becomes 0.
            WindowInsetsCompat consumedInsets = rawInsets.inset(
                    consumed.left,
                    consumed.top,
                    consumed.right,
                    consumed.bottom
            );
            // The builder starts from rawInsets, so types not listed here pass through untouched;
            // the listed ones are copied from the reduced insets, both visible and
            // ignoring-visibility values.
            int[] types = new int[]{
                    WindowInsetsCompat.Type.statusBars(),
                    WindowInsetsCompat.Type.navigationBars(),
                    WindowInsetsCompat.Type.captionBar(),
                    WindowInsetsCompat.Type.displayCutout(),
                    WindowInsetsCompat.Type.mandatorySystemGestures()
            };
            for (int type : types) {
                builder.setInsets(type, consumedInsets.getInsets(type));
                builder.setInsetsIgnoringVisibility(
                        type,
                        consumedInsets.getInsetsIgnoringVisibility(type)
                );
            }
            builder.setDisplayCutout(consumedInsets.getDisplayCutout());
            return builder.build();
        }
    }
}
