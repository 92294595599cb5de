package com.normevik.modulebase.dialog;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.normevik.modulebase.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared confirmation and text-input dialogs as the screens open them.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppCompatActivity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmationDialogReportsTheTappedButtonAndCloses() {
        HintDataDialogFragment dialog = HintDataDialogFragment.newInstance()
                .setTitle(null)
                .setContent("Delete the ride?", true)
                .setCancel("No", 0)
                .setOk("Yes", 0)
                .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvSucceedListener(View view) {
                        heard.add("ok");
                    }
                });
        dialog.show(activity.getSupportFragmentManager());
        dialog.show(activity.getSupportFragmentManager());
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        View root = dialog.requireView();
        assertEquals(View.GONE, root.findViewById(R.id.tv_hint_data_title).getVisibility());
        assertEquals("Delete the ride?", ((TextView) root.findViewById(R.id.tv_hint_data_context)).getText().toString());

        root.findViewById(R.id.tv_hint_data_ok).performClick();
        idle();
        assertEquals(List.of("ok"), heard);
        assertFalse(dialog.isShow());
        assertNull(dialog.getDialog());
    }

    @Test
    public void textInputDialogHandsOnTheTypedTextAndStaysOpenUntilAccepted() {
        MoveDataDialogFragment dialog = MoveDataDialogFragment.newInstance()
                .setTitle("Rename", null)
                .setContent("Bike", "Name", 1)
                .setNameLength(4)
                .setAutoDismiss(false)
                .setOnDialogListener((view, content) -> heard.add(content));
        dialog.show(activity.getSupportFragmentManager());
        idle();
        Dialog shown = dialog.getDialog();
        EditText field = dialog.requireView().findViewById(R.id.et_move_data_context);
        assertEquals("Bike", field.getText().toString());
        field.setText("Road bike");
        dialog.requireView().findViewById(R.id.tv_move_data_ok).performClick();
        idle();
        assertEquals(List.of("Road"), heard);
        assertTrue(shown.isShowing());

        dialog.dismiss();
        idle();
        assertFalse(shown.isShowing());
    }

    @Test
    public void plainDialogTellsLeftFromRightButton() {
        HintDataDialog dialog = new HintDataDialog(activity, "Title", "Body", true, "Deactivate", null,
                new HintDataDialog.DialogListener() {
                    @Override
                    public void tvSucceedListener(View view) {
                        heard.add("right");
                    }

                    @Override
                    public void tvCancelListener(View view) {
                        heard.add("left");
                    }
                }, 0, 0);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_hint_data_ok).getVisibility());
        ((TextView) dialog.findViewById(R.id.tv_hint_data_cancel)).performClick();
        assertEquals(List.of("left"), heard);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
