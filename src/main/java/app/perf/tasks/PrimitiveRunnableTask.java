/*
 * Packs one of two deferred jobs into a Runnable, choosing the job by an int kind and reading two
 * untyped arguments whose real types depend on that kind.
 */
package app.perf.tasks;

import com.fentavio.peltedor.storylylist.PeltedorListRecyclerView;

import java.util.List;

import logging.AppLogger;
import metrics.MetricCollector;

public final class PrimitiveRunnableTask implements Runnable {
    public final int kind;
    /**
     * For kind 1 a List, otherwise the MetricCollector; a mismatched type fails with
     * ClassCastException inside run().
     */
    public final Object first;
    /**
     * For kind 1 the PeltedorListRecyclerView, otherwise the timer passed to collect.
     */
    public final Object second;

    public PrimitiveRunnableTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        final int k = this.kind;
        final Object f = this.first;
        final Object s = this.second;
        // Kind 1 updates the story list; any other kind records a metric reading.
        switch (k) {
            default: {
                final MetricCollector collector = (MetricCollector) f;
                final com.google.firebase.perf.util.f_2 timer = (com.google.firebase.perf.util.f_2) s;
                AppLogger logger = MetricCollector.logger;
                final com.google.firebase.perf.v1.d_2 metric = collector.collect(timer);
                // A null result from collect is skipped, so readings only gains non-null entries.
                if (metric != null) {
                    collector.readings.add(metric);
                }
                return;
            }
            case 1: {
                PeltedorListRecyclerView.n0((List) f, (PeltedorListRecyclerView) s);
                return;
            }
        }
    }
}
