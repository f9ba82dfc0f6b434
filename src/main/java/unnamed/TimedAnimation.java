/*
 * Tracks a timed animation against the wall clock, where startTime 0 means not started and the
 * time left is startTime + duration - pauseOffset - now. Subclasses supply computeProgress;
 * getProgress returns 0 before the start, lastValue once finished, and restarts a finished
 * animation when repeat is set. setProgress and setReversed move the clock through pauseOffset and
 * store no progress value.
 */
package unnamed;

public abstract class TimedAnimation
{
	public boolean reversed;
	public long startTime;
	public boolean repeat;

	public int completedRepeats;
	private int repeatCount;

	private long pauseOffset;
	public long duration;
	private float lastValue;

	private RoomPiece2 clock;

	private boolean valid;
	private SuffixFilenameFilter computeProgress;

	private float progress;
	private TextButton ticker;
	private Size3 easing;

	private long pausedAt;

	public TimedAnimation(long duration, float value)
	{
		this.valid = true;
		this.completedRepeats = 1;
		this.repeatCount = 1;
		this.duration = duration;
		this.lastValue = value;
	}

	public final boolean hasStarted()
	{
		return this.startTime != 0L;
	}

	public final float getProgress()
	{
		if (this.startTime == 0L)
		{
			return 0.0F;
		}
		else if (this.isFinished())
		{
			// Both counters start at 1, so without repeat a restart happens only once
			// completedRepeats has been lowered below repeatCount.
			if (this.repeat || (this.repeatCount > 0 && this.completedRepeats < this.repeatCount))
			{
				this.reset();
				++this.completedRepeats;
			}

			return this.lastValue;
		}
		else
		{
			return this.valid ? this.computeProgress() : 0.0F;
		}
	}

	/** Progress of the running animation, supplied by subclasses. */
	public abstract float computeProgress();

	/**
	 * With startTime 0 the remaining time is far below zero, so an unstarted animation counts as
	 * finished; getProgress tests startTime first.
	 */
	public final boolean isFinished()
	{
		return this.getRemaining() <= 0L && this.valid;
	}

	public final boolean isActive()
	{
		return this.startTime != 0L && this.getRemaining() > 0L;
	}

	public final float setReversed(boolean shouldReverse)
	{
		if (shouldReverse && !this.reversed)
		{
			this.reversed = true;
			// Rebases the clock so the time left matches the current progress value before the
			// direction flips.
			this.setProgress(this.getTweenedProgress());
		}
		else if (this.reversed && !shouldReverse)
		{
			this.reversed = false;
			this.setProgress(this.getTweenedProgress());
		}

		if (this.startTime == 0L)
		{
			return 0.0F;
		}
		else
		{
			float progressVal = this.getTweenedProgress();
			return this.reversed ? progressVal : 1.0F - progressVal;
		}
	}

	private float getTweenedProgress()
	{
		if (this.startTime == 0L)
		{
			return 0.0F;
		}
		else if (this.getRemaining() <= 0L)
		{
			return 1.0F;
		}
		else
		{
			return this.computeProgress();
		}
	}

	public final long getTimeLeft()
	{
		// Clamped to 0..duration; when valid is false the result is the full duration.
		long remaining = this.valid ? this.getRemaining() : System.currentTimeMillis() + this.duration - System.currentTimeMillis();
		return Math.min(this.duration, Math.max(0L, remaining));
	}

	public final long getRemaining()
	{
		return this.startTime + this.duration - this.pauseOffset - System.currentTimeMillis();
	}

	public final long getClampedElapsed()
	{
		// Duration 1000 with 300 remaining: getTimeLeft gives 300, this gives 700.
		return this.duration - this.getTimeLeft();
	}

	public void reset()
	{
		this.startTime = System.currentTimeMillis();
		this.valid = true;
		this.pauseOffset = 0L;
	}

	/**
	 * Starts the animation and keeps it running: it restarts each time it finishes.
	 */
	public final void register()
	{
		this.reset();
		this.repeat = true;
	}

	public final void setProgress(float newProgress)
	{
		this.startTime = System.currentTimeMillis();
		// Leaves duration * progress ms: duration 1000 and progress 0.25 give pauseOffset 750 and
		// 250 ms left. Progress 0 is special-cased to the full duration, where the formula would
		// leave none.
		this.pauseOffset = newProgress == 0.0F ? 0L : (long)((float)this.duration * (1.0F - newProgress));
		this.valid = true;
	}
}
