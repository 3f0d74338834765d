package achievements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import android.helpers.ResourceHelper;
import app.core.AchievementPrefs;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.domain.Achievement;

import java.util.List;

/**
 * Shows achievements as list rows with a title, a medal icon and a right or wrong status icon.
 */
public class AchievementAdapter extends BaseAdapter {

	/**
	 * Stored as the status icon's view tag, so the state a row shows can be read back from the
	 * view.
	 */
	public static String ICON_RIGHT_TAG = "ic_right";
	public static String ICON_WRONG_TAG = "ic_wrong";
	
	private LayoutInflater inflater;
	private Context context;
	private AchievementPrefs achievementStore;
	private List<Achievement> achievements;
	
	
    public AchievementAdapter(List<Achievement> achievements, Context context) {
       this.context = context;
       inflater =  LayoutInflater.from(context);
       this.achievements = achievements;
       // Achieved state is looked up here by achievement title each time a row is bound.
       achievementStore = AchievementPrefs.getInstance(context);
    }
	
    private View getItemView(Achievement achievement, View itemView, ViewGroup parent) {
        /*
        itemView is non-null when the ListView hands back a row for recycling.
        In that case only its contents are updated instead of inflating a new row layout.
        */
        ViewHolder viewHolder;
        if(itemView == null) {  
            // inflate the layout
            itemView = inflater.inflate(R.layout.list_view_category_medal_achievement_item, parent, false);
 
            // set up the ViewHolder
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            viewHolder.medalIcon = (ImageView) itemView.findViewById(R.id.ivMedalIcon);
            viewHolder.statusIcon = (ImageView) itemView.findViewById(R.id.ivStatus);
            itemView.setTag(viewHolder);

        } else {
            // recycle the already inflated view 
            viewHolder = (ViewHolder) itemView.getTag();
        }
                
        // Title and icon hold resource names that are resolved at bind time, not resource ids.
        viewHolder.titleView.setText(ResourceHelper.getStringResourceByName(achievement.getTitle(), context));
        viewHolder.medalIcon.setImageDrawable(ResourceHelper.
        		getDrawableResourceByName(achievement.getIcon(), context));
        
        // Both branches set the icon and its tag, so a recycled row never keeps the previous
        // achievement's status.
        updateStatusIcon(viewHolder.statusIcon, achievement);
        return itemView;
    }
    
    private void updateStatusIcon(ImageView imageView, Achievement achievement) {
    	String tag;
		if (achievementStore.isAchieved(achievement.getTitle())) {
			imageView.setImageResource(R.drawable.ic_right);
			tag = ICON_RIGHT_TAG;
		} else {
			imageView.setImageResource(R.drawable.ic_wrong);
			tag = ICON_WRONG_TAG;
		}
		imageView.setTag(tag);
    }
    
    /**
     Keeps references to the subviews of a row, so that View.findViewById() 
     is not called again each time the row is reused.
    */
    static class ViewHolder{
        TextView titleView;
        ImageView medalIcon;
        ImageView statusIcon;	
    }
 
    @Override
    public int getCount() {
        return achievements.size();
    }
 
    @Override
    public Object getItem(int position) {
        return achievements.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        return 0;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        Achievement achievement = achievements.get(position);

        // Medals and any other achievement, which cannot be earned yet, get the same row.
        return getItemView(achievement, convertView, parent);
	}
 
}
