package pellario.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import pellario.briker2.R;

/**
 * Help screen. Each of the eight buttons shows the description of one plate or of the block.
 */
public class HowtoActivity extends CommonActivity {
    
    private Button button, button1, button2, button3, button4, button5, button6, button7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            maximize();
    
            setContentView(R.layout.howto);
    
            // One shared Toast: setText plus show replaces the visible message instead of queueing
            // a new toast for every tap.
            final Toast myToast = Toast.makeText(getBaseContext(), "", Toast.LENGTH_LONG);
            myToast.setText("Tap on Plates and Block for details");
            myToast.show();
            
            // The field names run one below the view ids: button uses button1, button1 uses
            // button2, and so on up to button7 using button8.
            button = (Button) findViewById(R.id.button1);
            // The system click is off on every button here so that playClick is the only sound.
            button.setSoundEffectsEnabled(false);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("The Gold plate is the target! Stand on it and you will finish the level.");
                    myToast.show();
                }
            });
            
            
            button1 = (Button) findViewById(R.id.button2);
            button1.setSoundEffectsEnabled(false);
            button1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Windows are directing you in the right way. Don't smash them!");
                    myToast.show();
                }
            });
            
            button2 = (Button) findViewById(R.id.button3);
            button2.setSoundEffectsEnabled(false);
            button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Normal Plates support you in any position.");
                    myToast.show();
                }
            });
            
            button3 = (Button) findViewById(R.id.button4);
            button3.setSoundEffectsEnabled(false);
            button3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Wood Plates support only half of your weight.");
                    myToast.show();
                }
            });
            
            button4 = (Button) findViewById(R.id.button5);
            button4.setSoundEffectsEnabled(false);
            button4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Fragile Plates support you only once and then they break.");
                    myToast.show();
                }
            });
            
            button5 = (Button) findViewById(R.id.button6);
            button5.setSoundEffectsEnabled(false);
            button5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Teleport Plates teleport you to special positions on map.");
                    myToast.show();
                }
            });
            
            button6 = (Button) findViewById(R.id.button7);
            button6.setSoundEffectsEnabled(false);
            button6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Spring Plates support only your full weight, else they throws you upwards.");
                    myToast.show();
                }
            });
            
            button7 = (Button) findViewById(R.id.button8);
            button7.setSoundEffectsEnabled(false);
            button7.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playClick();
                    myToast.setText("Bridge Plates activate only on your full weight and they add plates on map.");
                    myToast.show();
                }
            });
    }
}
