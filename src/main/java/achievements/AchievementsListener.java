package achievements;

/**
 * Callbacks for the achievements screen to refresh its list and show ads.
 */
public interface AchievementsListener {
	/**
	 * Method triggered when need to retrieve content to refresh list of achievements.  
	 */
	public void refreshList();
	
	/**
	 * Shows an ad.
	 */
	public void showAd();

}
