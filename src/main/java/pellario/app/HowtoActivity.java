/*
 * Help screen for the plate types. A long toast first tells the user to tap the pictures, and each
 * of the eight buttons then plays the click sound and shows its own one-sentence explanation. All
 * buttons share one Toast object, so a tap changes that message's text and shows it again rather
 * than building a new toast per tap.
 */
package pellario.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import pellario.briker2.R;

public class HowtoActivity extends CommonActivity {
    
    private Button goalButton, windowButton, normalButton, woodButton, fragileButton, teleportButton, springButton, bridgeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            maximize();
    
            setContentView(R.layout.howto);
    
            // Created with empty text and filled through setText; it is final so every click
            // handler can reach it.
            final Toast myToast = Toast.makeText(getBaseContext(), "", Toast.LENGTH_LONG);
            myToast.setText("Tap on Plates and Block for details");
            myToast.show();
            
            // Layout ids button1 to button8 map in order to goal, window, normal, wood, fragile,
            // teleport, spring and bridge. Each follows the same pattern: system sound off, then a
            // listener that plays the app's click, sets the text and shows the shared toast.
            goalButton = (Button) findViewById(R.id.button1);
            // With the system click turned off, playClick is the only sound a tap makes, here and
            // on the buttons below.
            goalButton.setSoundEffectsEnabled(false);
            goalButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    // setText replaces whatever message the shared toast was showing, so quick
                    // taps show the latest text instead of queuing several toasts.
                    myToast.setText("The Gold plate is the target! Stand on it and you will finish the level.");
                    myToast.show();
                }
            });
            
            
            windowButton = (Button) findViewById(R.id.button2);
            windowButton.setSoundEffectsEnabled(false);
            windowButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Windows are directing you in the right way. Don't smash them!");
                    myToast.show();
                }
            });
            
            normalButton = (Button) findViewById(R.id.button3);
            normalButton.setSoundEffectsEnabled(false);
            normalButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Normal Plates support you in any position.");
                    myToast.show();
                }
            });
            
            woodButton = (Button) findViewById(R.id.button4);
            woodButton.setSoundEffectsEnabled(false);
            woodButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Wood Plates support only half of your weight.");
                    myToast.show();
                }
            });
            
            fragileButton = (Button) findViewById(R.id.button5);
            fragileButton.setSoundEffectsEnabled(false);
            fragileButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Fragile Plates support you only once and then they break.");
                    myToast.show();
                }
            });
            
            teleportButton = (Button) findViewById(R.id.button6);
            teleportButton.setSoundEffectsEnabled(false);
            teleportButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Teleport Plates teleport you to special positions on map.");
                    myToast.show();
                }
            });
            
            springButton = (Button) findViewById(R.id.button7);
            springButton.setSoundEffectsEnabled(false);
            springButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Spring Plates support only your full weight, else they throws you upwards.");
                    myToast.show();
                }
            });
            
            bridgeButton = (Button) findViewById(R.id.button8);
            bridgeButton.setSoundEffectsEnabled(false);
            bridgeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Bridge Plates activate only on your full weight and they add plates on map.");
                    myToast.show();
                }
            });
    }
}
