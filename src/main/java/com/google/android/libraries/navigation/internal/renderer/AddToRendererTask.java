/*
 * Marks a MapRenderable as added to the renderer on the render thread and notifies its render
 * listener, creating that listener first when lazy init is enabled and none exists. The work runs
 * inside a trace section that is ended on every exit path.
 */
package com.google.android.libraries.navigation.internal.renderer;

import androidx.tracing.Trace;

import com.google.android.libraries.geo.mapcore.renderer.RenderThreadChecks;
import com.google.android.libraries.navigation.internal.rendering.RenderListener;
import com.google.android.libraries.navigation.internal.tracing.TraceSection;
import com.google.android.libraries.navigation.internal.tracing.Tracer;

final class AddToRendererTask implements Runnable {
  private final MapRenderable target;

  public AddToRendererTask(MapRenderable target) {
    this.target = target;
  }

  @Override
  public final void run() {
    // Must run on the render thread; only the released check below takes the renderable's lock.
    RenderThreadChecks.checkOnRenderThread();
    MapRenderable renderable = this.target;
    // beginSection can return null, so every endSection below is guarded to keep begin and end
    // paired.
    TraceSection section = Tracer.beginSection("onAddToRenderInternal");

    body: {
      try {
        // A released renderable is skipped, but the trace section is still ended.
        synchronized(renderable) {
          if (renderable.released) {
            break body;
          }
        }

        // An already-added renderable is left alone, so running this task twice notifies the
        // listener only once.
        if (!renderable.added) {
          if (renderable.lazyInit && renderable.renderListener == null) {
            renderable.createRenderListener(true);
          }

          // The flag is set before the callback, so it stays true even if the listener throws.
          renderable.added = true;
          RenderListener listener = renderable.renderListener;
          if (listener != null) {
            listener.onAddedToRenderer();
          }
        }
      } catch (Throwable e) {
        // The section is ended before rethrowing, and any failure while ending it is attached as
        // suppressed so the original error is the one thrown.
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
