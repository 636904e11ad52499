/*
 * Builds the allpass screen: it keeps the "allpasstext" extra (an empty string when absent) and
 * hooks four buttons of the allpass layout to listeners, each given this activity.
 */
package com.kd19.game.caibase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

public class AllPassActivity extends BaseActivity {
	String allpasstext="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allpass);
        Intent intent=this.getIntent();
		// The starting intent must carry extras, because the bundle is read without a null check.
		Bundle bundle =intent.getExtras(); 
		allpasstext=bundle.getString("allpasstext");
        if(allpasstext==null){
        	allpasstext="";
        }  	
		Button allpass_backBtn=(Button)findViewById(R.id.allpass_backBtn);
		allpass_backBtn.setOnClickListener(new AllPassCancelListener(this));		
		
		Button replay=(Button)findViewById(R.id.allpass_replaygame);
		replay.setOnClickListener(new ReplayListener(this));	
		
		Button shareAllpass=(Button)findViewById(R.id.allpass_shareAllpass);
		shareAllpass.setOnClickListener(new ShareListener(this));		
				
		Button allpass_paiming=(Button)findViewById(R.id.allpass_paiming);
		allpass_paiming.setOnClickListener(new AllPassClickListener(this));
    }



}
