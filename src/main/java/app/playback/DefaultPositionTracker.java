/*
 * Computes a playback position as a stored base plus, while started is true, the clock time
 * elapsed since startTimeUs, scaled through the current i_2 parameters. Changing the base or the
 * parameters while started restarts the elapsed span, so time already elapsed is not rescaled.
 */
package app.playback;

import com.fentavio.peltedor.exoplayer2.common.i_2;

import playbackutil.ElapsedClock;
import playbackutil.TimeUtil;

public final class DefaultPositionTracker implements PositionTracker {

    public final ElapsedClock clock;
    public long basePositionUs;
    public boolean started;
    public long startTimeUs;
    public i_2 playbackParameters;

    public DefaultPositionTracker(ElapsedClock clock) {
        this.clock = clock;
        this.playbackParameters = i_2.d;
    }

    public final void setBasePosition(long basePositionUs) {
        this.basePositionUs = basePositionUs;
        if (this.started) {
            this.startTimeUs = this.clock.elapsedRealtime();
        }
    }

    @Override
    public final i_2 getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        long c = this.basePositionUs;
        if (this.started) {
            long d = this.clock.elapsedRealtime() - this.startTimeUs;
            // When a equals 1.0f, the elapsed value goes through TimeUtil.msToUs; otherwise it is
            // multiplied by c. For example, a base of 5000000, elapsed 2000 and c of 1500 give
            // 8000000.
            c += this.playbackParameters.a == 1.0f ? TimeUtil.msToUs(d) : d * this.playbackParameters.c;
        }
        return c;
    }

    @Override
    public final void setPlaybackParameters(i_2 playbackParameters) {
        if (this.started) {
            setBasePosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }
}
