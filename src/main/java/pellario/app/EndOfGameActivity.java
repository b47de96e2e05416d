/*
 * End-of-game screen with three links, each of which plays the click sound and opens an address in
 * an external viewer through an ACTION_VIEW intent. The finish button opens the link returned by
 * Util.getWebAppLink, and the other two open fixed social-page addresses.
 */
package pellario.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import pellario.briker2.R;

public class EndOfGameActivity extends CommonActivity {
    
    private Button tweet_button, face_button;
    
    private ImageButton finish_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
            // maximize has to run before setContentView, because window features can only be
            // requested before content is set.
            super.onCreate(savedInstanceState);
            maximize();
    
            setContentView(R.layout.end_layout);
    
            setActions();
    }

    private void setActions() {
        finish_btn = (ImageButton) findViewById(R.id.finish_btn);
        // The system click sound is turned off here and on each button below, so playClick is the
        // only sound a tap makes.
        finish_btn.setSoundEffectsEnabled(false);
        finish_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClick();
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Util.getWebAppLink()));
                startActivity(viewIntent);
            }
        });
        
        face_button = (Button) findViewById(R.id.button4);
        face_button.setSoundEffectsEnabled(false);
        face_button.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
               playClick();
               Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegames"));
               startActivity(viewIntent);
           }
        });
        
        tweet_button = (Button) findViewById(R.id.button5);
        tweet_button.setSoundEffectsEnabled(false);
        tweet_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClick();
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/#!/examplegames"));
                startActivity(viewIntent);
            }
        });
    }
}
