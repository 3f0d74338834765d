package achievements;

/**
 * The abstract modifiers are implied on interfaces and change nothing here.
 */
public abstract interface PlaybackListener {
	public abstract void continuePlaying();
}
