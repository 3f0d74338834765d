package achievements;

/**
 * Single method that reports whether an update is in progress.
 */
public interface UpdateStatusProvider {
	
	/**
	 * @return Whether an update is in progress. 
	 */
	boolean isUpdating();

}
