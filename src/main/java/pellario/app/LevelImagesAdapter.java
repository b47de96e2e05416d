/*
 * Builds the level grid as one Button per cell, all sharing the click listener passed in. The grid
 * has `blocked` cells. A position up to maxLevel and below count is unlocked and shows its 1-based
 * number, other positions below count show the lock image, and the rest show the blocked image.
 * Only unlocked cells carry text, which lets the click listener tell them apart.
 */
package pellario.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import pellario.briker2.R;

/**
 * Adapter for visualizing the levels available.
 */
public class LevelImagesAdapter extends BaseAdapter {

    private View.OnClickListener listener;
    /**
     * Highest unlocked index, 0-based; setLevel updates it before notifyDataSetChanged.
     */
    private int maxLevel;
    /**
     * count is how many levels exist; blocked is how many cells the grid shows.
     */
    private int count, blocked;
    final Typeface tf;
    

    public LevelImagesAdapter(Context context, int maxLevel, int size, int blocked, View.OnClickListener listener) {
        this.listener = listener;
        this.count = size;
        this.blocked = blocked;
        this.maxLevel = maxLevel;
        tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/Frutiger CE 95 Ultra Black.ttf");
    }

    public void setLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }
    
    /**
     * Drops the listener when the screen is destroyed; buttons already built keep the one they
     * were given.
     */
    public void cleanUp() {
        listener  = null;
    }
    
    @Override
    public int getCount() {
        return blocked;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button button;
        // Buttons are built from the context returned by BrikerApplication.getInstance(), not the
        // one passed to the constructor.
        Context context = BrikerApplication.getInstance();

        // Listener, padding and sizing are set only when a button is created; a recycled button
        // already has them, so below only its look and text are reset.
        if (convertView == null) {
            button = new Button(context);
            button.setSoundEffectsEnabled(false);
            button.setOnClickListener(listener);
            button.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            button.setPadding(5, 5, 5, 5);
        } else {
            button = (Button) convertView;
        }

        // With maxLevel 2 and count 10, positions 0 to 2 show "1" to "3", positions 3 to 9 are
        // locked, and positions from 10 on are blocked.
        if (position <= maxLevel && position < count) {
            button.setBackgroundResource(R.drawable.level_unlock);
            button.setTypeface(tf);
            button.setText(Integer.toString(position + 1));
            button.setTextColor(Color.WHITE);
            button.setTextSize(16);
            button.setShadowLayer(2, 0, 0, Color.parseColor("#FF9900"));
        } else if (position < count) {
            button.setBackgroundResource(R.drawable.level_lock);
            button.setText("");            
        } else {
            button.setBackgroundResource(R.drawable.level_blocked);
            button.setText("");            
        } 

        return button;
    }

}
