/*
 * Level picker with a grid of level buttons plus social and settings buttons. addButtons builds
 * the LevelImagesAdapter once; on later resumes it only feeds the adapter the current unlocked
 * level, so levels unlocked while playing appear on return. The activity itself is the grid's
 * click listener: it turns a button's number into a 0-based level and starts Briker2Activity with
 * that level as the "level" extra. onDestroy detaches the adapter, the listeners and the typeface.
 */
package pellario.app;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import pellario.briker2.R;

public class LevelSelectActivity extends CommonActivity implements View.OnClickListener {

    private Button tweet_button, face_button, settings_button;
    private GridView gridview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maximize();

        setContentView(R.layout.level_select);

        final Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/Frutiger CE 95 Ultra Black.ttf");
        TextView tv = (TextView) findViewById(R.id.CustomFontText);
        tv.setTypeface(tf);

        // Fills the grid at creation; onResume calls this again.
        addButtons();

        face_button = (Button) findViewById(R.id.button4);
        face_button.setSoundEffectsEnabled(false);
        face_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClick();
                Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/examplegames"));
                startActivity(viewIntent);
            }

        });

        tweet_button = (Button) findViewById(R.id.button5);
        tweet_button.setSoundEffectsEnabled(false);
        tweet_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundManager soundManager = BrikerApplication.getApp(
                        LevelSelectActivity.this).getSoundManager();
                soundManager.playClick();
                Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://twitter.com/#!/examplegames"));
                startActivity(viewIntent);
            }
        });

        settings_button = (Button) findViewById(R.id.button6);
        settings_button.setSoundEffectsEnabled(false);
        settings_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Goes through launchActivity, so the pause it causes keeps the music playing.
                launchActivity(SettingsActivity.class);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start this only refreshes the
        // adapter made there.
        addButtons();
    }

    @Override
    protected void onDestroy() {
        // Breaks the links from the grid, its buttons and the text view back to this activity
        // before it is destroyed.
        ListAdapter adapter = gridview.getAdapter();
        if (adapter != null) {
            ((LevelImagesAdapter) adapter).cleanUp();
            gridview.setAdapter(null);
        }
        face_button.setOnClickListener(null);
        tweet_button.setOnClickListener(null);
        TextView tv = (TextView) findViewById(R.id.CustomFontText);
        tv.setTypeface(null);
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    private void addButtons() {
        gridview = (GridView) findViewById(R.id.level_select);

        LevelDataStore levelData = LevelDataStore.getInstance(this);

        // The grid keeps its adapter across resumes, so only the first call creates one.
        LevelImagesAdapter adapter = (LevelImagesAdapter) gridview.getAdapter();

        if (adapter != null) {
            // Passes in the current unlocked level; setting the same adapter again rebinds the
            // views.
            adapter.setLevel(levelData.getLevel(this));
            adapter.notifyDataSetChanged();
            gridview.setAdapter(adapter);
        } else {
            BrikerApplication app = BrikerApplication.getApp(this);
            gridview.setAdapter(new LevelImagesAdapter(this, levelData.getLevel(this),
                    app.getLevelsNum(), app.getLevelsBlocked(), this));
        }
        gridview.invalidate();
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            Button b = (Button) v;
            String txt = b.getText().toString();
            // Locked and blocked cells have empty text, so taps on them do nothing.
            if (txt.length() == 0)
                return;
            // The button text is the 1-based level number, so "3" becomes level index 2.
            int position = Integer.parseInt(txt) - 1;
            Intent result = new Intent();
            result.putExtra("level", position);
            launchActivity(Briker2Activity.class, result);
        }
    }

}
