package achievements;

/**
 * Resumes the game once a dialog shown before or during play (countdown, Time Trial start) is done.
 */
public interface PlaybackListener {
	void continuePlaying();
}
