/*
 * Undoes the add step on the render thread: it clears a MapRenderable's added flag and tells its
 * render listener the renderable was removed. The trace handling is the same as in the add task,
 * so the section is ended on every exit path.
 */
package com.google.android.libraries.navigation.internal.renderer;

import androidx.tracing.Trace;

import com.google.android.libraries.geo.mapcore.renderer.RenderThreadChecks;
import com.google.android.libraries.navigation.internal.rendering.RenderListener;
import com.google.android.libraries.navigation.internal.tracing.TraceSection;
import com.google.android.libraries.navigation.internal.tracing.Tracer;

final class RemoveFromRendererTask implements Runnable {
  private final MapRenderable target;

  public RemoveFromRendererTask(MapRenderable target) {
    this.target = target;
  }

  @Override
  public final void run() {
    RenderThreadChecks.checkOnRenderThread();
    MapRenderable renderable = this.target;
    // The section may be null, and endSection is called only when it is not.
    TraceSection section = Tracer.beginSection("onRemoveFromRendererInternal");

    body: {
      try {
        // A released renderable is skipped, but the trace section is still ended.
        synchronized(renderable) {
          if (renderable.released) {
            break body;
          }
        }

        // Only an added renderable is changed, so a repeated or unmatched removal triggers no
        // callback.
        if (renderable.added) {
          // The flag is cleared before the callback, so it stays false even if the listener
          // throws.
          renderable.added = false;
          RenderListener listener = renderable.renderListener;
          if (listener != null) {
            listener.onRemovedFromRenderer();
          }
        }
      } catch (Throwable e) {
        // End the section first, suppress any error from doing so, and rethrow the original
        // failure.
        if (section != null) {
          try {
            Trace.endSection();
          } catch (Throwable suppressed) {
            e.addSuppressed(suppressed);
          }
        }

        throw e;
      }
    }

    if (section != null) {
      Trace.endSection();
    }

  }
}
