/*
 * List adapter for leaderboard rows. setLeaderBoardScoreListFromBuffer copies each
 * LeaderboardScore into a PlayerScore, keeps the buffer reference, releases it and notifies the
 * list; getView then binds rows from the copied list. Rows reuse recycled views through a
 * ViewHolder in the view tag. Player icons load through one ImageManager created with the adapter.
 */
package ui;

import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Player;
import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.domain.PlayerScore;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are PlayerScore copies made from a LeaderboardScoreBuffer, so they stay readable after the
 * buffer is released.
 */
public class LeaderBoardAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 until a buffer is loaded.
     */
    private List<PlayerScore> scores = new ArrayList<PlayerScore>();
    private LayoutInflater inflater;
    private ImageManager imageManager;
    /**
     * Reference to the most recently loaded buffer, kept after release() has been called on it.
     */
    private LeaderboardScoreBuffer buffer;

    public LeaderBoardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageManager = ImageManager.create(context);
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public LeaderboardScoreBuffer getLeaderBoardScoreBuffer(){
        return buffer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_view_high_score_item,parent, false);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PlayerScore score = scores.get(position);
        bindViewHolder(viewHolder, score);

        return convertView;
    }

    private ViewHolder createViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvPlayerName);
        viewHolder.rankView = (TextView) convertView.findViewById(R.id.tvPosition);
        viewHolder.scoreView = (TextView) convertView.findViewById(R.id.tvScore);
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.ivPlayerImage);
        return viewHolder;
    }

    private void bindViewHolder(ViewHolder viewHolder, PlayerScore score) {
        viewHolder.nameView.setText(score.getName());
        // Rank and score are shown as the display strings copied in toPlayerScore, not as raw
        // numbers.
        viewHolder.rankView.setText(score.getRank());
        viewHolder.scoreView.setText(score.getScore());
        // ImageManager loads the icon URI into the view asynchronously, using ic_default_user as
        // the placeholder and as the fallback when there is no image.
        imageManager.loadImage(viewHolder.imageView, score.getImageUri(), R.drawable.ic_default_user);
    }

    static class ViewHolder{
        TextView nameView;
        TextView rankView;
        TextView scoreView;
        ImageView imageView;
    }

    /**
     * Copies the name, rank, icon URI and score out of the entry so that binding never has to
     * touch the buffer.
     */
    private PlayerScore toPlayerScore(LeaderboardScore entry) {
        PlayerScore playerScore = new PlayerScore();
        Player player = entry.getScoreHolder();
        playerScore.setName(player.getDisplayName());
        playerScore.setRank(entry.getDisplayRank());
        playerScore.setImageUri(player.getIconImageUri());
        playerScore.setScore(entry.getDisplayScore());
        return playerScore;
    }

    public void setLeaderBoardScoreListFromBuffer(LeaderboardScoreBuffer buffer) {
        this.buffer = buffer;
        // Clearing first makes each load replace the rows instead of appending, so loading twice
        // does not duplicate entries.
        this.scores.clear();
        for(int i = 0; i < buffer.getCount(); i++){
            this.scores.add(toPlayerScore(buffer.get(i)));
        }
        // Release must come after the copy loop, because entries obtained from a data buffer are
        // not valid once it is released.
        buffer.release();
        // Makes the attached list re-query getCount and getView for the new rows.
        notifyDataSetChanged();
    }
}
