/*
 * Main menu screen of the game. onCreate runs a fixed sequence inside one try block: it reads the
 * screen width, sets the layout, prepares subject point numbering through SubjectDataManager, and
 * sets up the score, sound, music and friends buttons. It then builds either a single start button
 * or a panel of category views from the top-level categories, initialises ShareSDK and starts
 * three loaders. Listeners created with this activity reach back through the package-private
 * methods enterGame, onScoreClick and inviteFriends. onResume refreshes the score and friends
 * button text each time the screen returns, and the isResumed flag links onResume, enterGame and
 * onPause.
 */
package com.kd19.game.caibase;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.kd19.game.database.SubjectDataManager;
import com.kd19.game.support.AppUtils;
import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.SettingsStore;
import com.kd19.game.support.ShareHelper;
import com.kd19.game.tasks.ConfigLoader;
import com.kd19.game.tasks.AppWallLoader;
import com.kd19.game.tasks.UserSync;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class CaiBaseActivity extends BaseActivity {

    /**
     * Picks one of two home layouts from the count of top-level categories. More than one shows
     * the category panel with one clickable view per category. Null, empty or a single category
     * shows the centre panel with the start button, and only in that branch is the friends button
     * text refreshed here. The categories field set here is read later by the builders and by
     * enterGame.
     */
    private void initCategoryLayout() {
        categories = SubjectDataManager.getInstance(this).getChildCategories(null);

        if (categories != null && categories.size() > 1) {
            if (categories != null && categories.size() > 1) {
                LinearLayout linearlayout = (LinearLayout) findViewById(R.id.main_center_layout);
                linearlayout.setVisibility(View.GONE);
                LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.main_category_layout);
                categoryLayout.setVisibility(View.VISIBLE);

                String app_ename = this.getResources().getString(R.string.app_ename);
                // Only the app_ename value "fkpuzzle" gets text buttons; every other value gets
                // images loaded from assets.
                if (app_ename != null && "fkpuzzle".equals(app_ename)) {
                    this.buildCategoryButtons();
                } else {
                    this.buildCategoryImages();
                }

            }
        } else {
            LinearLayout linearlayout = (LinearLayout) findViewById(R.id.main_center_layout);
            linearlayout.setVisibility(View.VISIBLE);
            LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.main_category_layout);
            categoryLayout.setVisibility(View.GONE);
            this.refreshFriendsButton();
            Button startsingle = (Button) findViewById(R.id.buttonstartsingle);
            startsingle.setOnClickListener(new CaiBaseStartClickListener(this));

        }
    }

    /**
     * Adds one row per category, each holding a single text button. A row is a fifth of the screen
     * width tall, for example 96 px when the width is 480.
     */
    private void buildCategoryButtons() {
        LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.main_category_layout);
        int len = categories.size();
        for (int i = 0; i < len; i++) {
            LinearLayout llcategory = new LinearLayout(this);
            llcategory.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams layoutParamsTopCate = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth * 2 / 10, 1);
            layoutParamsTopCate.setMargins(0, 10, 0, 10);
            llcategory.setLayoutParams(layoutParamsTopCate);

            String categoryName = categories.get(i).get("categoryname").toString();

            Button btn = new Button(this);
            LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layoutParamsBtn.setMargins(40, 0, 40, 0);
            btn.setLayoutParams(layoutParamsBtn);
            btn.setBackgroundResource(R.drawable.btn_item_cell_style);
            btn.setText(categoryName);
            btn.setTextSize(26);
            // The view id is buttonIdBase plus the list index, for example 102 for the third
            // category, so subtracting buttonIdBase gives the index back.
            btn.setId(buttonIdBase + i);
            btn.setOnClickListener(new CategoryItemClickListener(this));
            llcategory.addView(btn);

            categoryLayout.addView(llcategory);
        }
    }

    // Wide category images take a row of their own; narrow ones are placed two per row.
    private void buildCategoryImages() {
        LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.main_category_layout);
        int len = categories.size();
        // Index where the next row starts. A wide image, or a narrow one before a wide one, moves
        // it on by one, a narrow pair by two, so it stays equal to i. With widths 200, 100, 100,
        // 100, the rows are [0], [1, 2], [3]; with 100, 200, they are [0], [1].
        int nextImageSeq = 0;
        for (int i = 0; i < len; i++) {
            // The width comes from the image_width column as text and is parsed as an integer. A
            // non-numeric value throws, which ends onCreate's remaining steps through its catch.
            String currentWidth = categories.get(i).get("image_width").toString();
            String currentImageName = "icon/" + categories.get(i).get("image_name").toString() + ".png";

            String nextCateImageName = "";
            // A wide next image keeps a row of its own, so it is no partner.
            if ((i + 1) < len && Integer.parseInt(categories.get(i + 1).get("image_width").toString()) <= 130) {
                String image_name = categories.get(i + 1).get("image_name").toString();
                nextCateImageName = "icon/" + image_name + ".png";
            }

            LinearLayout llcategory = new LinearLayout(this);
            llcategory.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams layoutParamsTopCate = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth * 4 / 10, 1);
            layoutParamsTopCate.setMargins(0, 10, 0, 10);
            llcategory.setLayoutParams(layoutParamsTopCate);

            InputStream is = null;

            // 130 is the split: a width of 131 or more is wide and gets a full row, and 130 or
            // less may share a row.
            if (Integer.parseInt(currentWidth) > 130) {
                nextImageSeq += 1;
                ImageView categoryImg = new ImageView(this);
                LinearLayout.LayoutParams layoutParamsImg1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                layoutParamsImg1.setMargins(40, 0, 40, 0);
                categoryImg.setLayoutParams(layoutParamsImg1);
                // If the asset cannot be opened, the error is only printed; the view is still
                // added with its id and click listener.
                try {
                    is = getResources().getAssets().open(currentImageName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap bmp = BitmapFactory.decodeStream(is);
                AppUtils.close(is);
                categoryImg.setImageBitmap(bmp);
                categoryImg.setId(buttonIdBase + i);
                categoryImg.setOnClickListener(new CategoryItemClickListener(this));
                llcategory.addView(categoryImg);
            }
            else {
                if (i == nextImageSeq) {
                    // Assumes a pair. The else branch below takes one back when no partner
                    // follows, so the sequence index still lands on the next row's first item.
                    nextImageSeq += 2;
                    ImageView categoryImg = new ImageView(this);
                    LinearLayout.LayoutParams layoutParamsImg = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    // The left image gets margins of 40 outside and 20 inside, and its partner
                    // gets 20 and 40, so a pair has 40 at each edge and 40 between them.
                    layoutParamsImg.setMargins(40, 0, 20, 0);
                    categoryImg.setLayoutParams(layoutParamsImg);
                    try {
                        is = getResources().getAssets().open(currentImageName);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    AppUtils.close(is);
                    categoryImg.setImageBitmap(bmp);
                    categoryImg.setId(buttonIdBase + i);
                    categoryImg.setOnClickListener(new CategoryItemClickListener(this));
                    llcategory.addView(categoryImg);

                    // An empty name means the narrow image was last in the list, or before a wide
                    // one, and stays alone in its row.
                    if (!"".equals(nextCateImageName)) {
                        // The partner is consumed here so the loop skips it. Its id uses the
                        // bumped i, so it still equals buttonIdBase plus its own index.
                        i += 1;
                        ImageView nextCategoryImg = new ImageView(this);
                        LinearLayout.LayoutParams layoutParamsImg2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        layoutParamsImg2.setMargins(20, 0, 40, 0);
                        nextCategoryImg.setLayoutParams(layoutParamsImg2);
                        try {
                            is = getResources().getAssets().open(nextCateImageName);
                        } catch (IOException e) {
                            e.printStackTrace();
                            is = null;
                        }
                        Bitmap nextBmp = BitmapFactory.decodeStream(is);
                        AppUtils.close(is);
                        nextCategoryImg.setImageBitmap(nextBmp);
                        nextCategoryImg.setId(buttonIdBase + i);
                        nextCategoryImg.setOnClickListener(new CategoryItemClickListener(this));
                        llcategory.addView(nextCategoryImg);
                    } else {
                        nextImageSeq -= 1;
                    }
                }
            }
            // Each pass adds exactly one row, whether it holds a wide image, a pair or a lone
            // narrow image.
            categoryLayout.addView(llcategory);
        }
    }

    private void refreshHook() {
    }

    /**
     * Opens the game home screen with five extras, all set to empty strings. With exactly one
     * category, its template_name picks the target: "puzzle" opens PuzzleHomeActivity, and any
     * other value, or a missing one, opens HomeActivity. With several categories HomeActivity is
     * always used. categories must already be non-null, because size() is read directly.
     */
    final void enterGame() {
        // Clearing the flag first means the onPause that follows startActivity sees 0.
        isResumed = 0;
        SoundPlayer.playSound("enter");
        Intent in = new Intent();
        Bundle bundle = new Bundle();
        String category = "";
        String categoryname = "";
        String helptext = "";
        String allpasstext = "";
        String isall = "";

        bundle.putString("category", category);
        bundle.putString("categoryname", categoryname);
        bundle.putString("helptext", helptext);
        bundle.putString("allpasstext", allpasstext);
        bundle.putString("isall", isall);

        if (categories.size() == 1) {
            String template_name = "";
            if (categories.get(0).get("template_name") != null) {
                template_name = categories.get(0).get("template_name").toString();
            }
            if (template_name != null && "puzzle".equals(template_name)) {
                in.setClass(this, PuzzleHomeActivity.class);
                in.putExtras(bundle);
                startActivity(in);
            } else {
                in.setClass(this, HomeActivity.class);
                in.putExtras(bundle);
                startActivity(in);
            }
        } else {
            in.setClass(this, HomeActivity.class);
            in.putExtras(bundle);
            startActivity(in);
        }
    }

    /**
     * Acts only when SettingsStore.isBaijinOpen is true: it clears isResumed and plays the enter
     * sound. It starts no screen itself.
     */
    final void onScoreClick() {
        boolean isBaijinOpen = SettingsStore.isBaijinOpen(this);
        if (isBaijinOpen) {
            isResumed = 0;
            SoundPlayer.playSound("enter");
        }
    }

    private void initUserScore() {
        // The first-use reset has to come before the first score read, so the label starts from
        // whatever that reset leaves.
        SettingsStore.resetIfFirstUse(this);
        refreshUserScore();
    }

    /**
     * The button is looked up again and cached on each call. Because this runs on create and on
     * every resume, score changes made in other screens appear when the user returns.
     */
    private void refreshUserScore() {
        userScoreButton = (Button) findViewById(R.id.userScoreBut);
        long user_score = SettingsStore.getUserScore(this);
        userScoreButton.setText(user_score + "");
    }

    private void setupButtons() {
        TextView tv = (TextView) findViewById(R.id.main_version);
        String appVersion = getString(R.string.app_num);
        // When app_num is empty, the version label keeps whatever text the layout gives it.
        if (appVersion != null && !"".equals(appVersion)) {
            tv.setText("v" + appVersion);
        }

        // SoundPlayer is initialised before any sound or music listener is attached, so those
        // listeners never reach an uninitialised player.
        SoundPlayer.init(this);
        Button soundButton = (Button) findViewById(R.id.home_sound_open);
        Button musicButton = (Button) findViewById(R.id.home_music_open);
        Button friendsButton = (Button) findViewById(R.id.buttonfriends);


        // The music button background follows the stored loop setting even when the button is then
        // hidden below.
        if (SettingsStore.isMusicLoopOn(this)) {
            musicButton.setBackgroundResource(R.drawable.music_open);
        }
        else {
            musicButton.setBackgroundResource(R.drawable.music_close);
        }

        String open_loop_sound = getString(R.string.open_loop_sound);

        // The music toggle is shown only when open_loop_sound is "1", the same resource flag that
        // controls the music restart on resume.
        if (open_loop_sound != null && "1".equals(open_loop_sound)) {
            musicButton.setVisibility(Button.VISIBLE);
        } else {
            musicButton.setVisibility(Button.GONE);
        }

        if (SettingsStore.isSoundOn(this)) {
            soundButton.setBackgroundResource(R.drawable.home_sound_open);
        } else {
            soundButton.setBackgroundResource(R.drawable.home_sound_close);
        }

        musicButton.setOnClickListener(new MusicToggleClickListener(this));

        soundButton.setOnClickListener(new SoundToggleClickListener(this));

        friendsButton.setOnClickListener(new InviteFriendsClickListener(this));
    }

    private void refreshFriendsButton() {
        Button btnFriends = (Button) findViewById(R.id.buttonfriends);
        Long rewardCoins = ShareHelper.getNextShareReward(this);
        // A positive reward appends the amount and shrinks the text from 22 to 18 to fit. For
        // example, 50 gives the label plus "+50" and the coin suffix. Zero or less shows the plain
        // label.
        if (rewardCoins > 0) {
            btnFriends.setText("  邀请好友 +" + rewardCoins + "金币");
            btnFriends.setTextSize(18);
        } else {
            btnFriends.setText("邀请好友");
            btnFriends.setTextSize(22);
        }
    }

    final void inviteFriends() {
        SoundPlayer.playSound("enter");
        userScoreButton = (Button) findViewById(R.id.userScoreBut);
        Button btnFriends = (Button) findViewById(R.id.buttonfriends);
        // Both the score button and the friends button are handed to ShareHelper.shareApp, which
        // receives this activity as well.
        ShareHelper.shareApp(this, userScoreButton, btnFriends);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The width is read before any layout is built, because both category builders size
            // their rows from it.
            screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

            // setContentView must come before any findViewById call in the steps below, or those
            // lookups find nothing.
            setContentView(R.layout.main);

            SubjectDataManager subjectDataManager = SubjectDataManager.getInstance(this);
            // Numbering of new subjects runs on every launch, before the menu is shown.
            subjectDataManager.initSubjectPoints();

            AppUtils.ensureCacheDir(this);

            initUserScore();

            setupButtons();

            initCategoryLayout();
            Button userBut = (Button) findViewById(R.id.userScoreBut);
            userBut.setOnClickListener(new CaiBaseScoreClickListener(this));
            ShareSDK.initSDK(this);
            
            new ConfigLoader(this).load();
            new AppWallLoader(this).load();
            new UserSync(this).load();
            
            
        } catch (Exception e) {
            // Any exception skips every later step. For example, a failure in initCategoryLayout
            // leaves the score button without a listener, ShareSDK uninitialised and the loaders
            // not started, and is only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, which removes the call-state listener and
        // the screen receiver.
        SoundPlayer.release();
        super.onDestroy();
    }

    /**
     * Set to 1 at the end of onResume. It is reset to 0 by enterGame, and by onScoreClick when its
     * setting is on. onPause reads it before pausing loop music a second time after BaseActivity
     * has already paused it.
     */
    int isResumed = 0;
    Button userScoreButton;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean bReturnValue = false;

        // Only the first back event opens the exit dialog; repeats from a held key and all other
        // keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("游戏退出")
                    .setMessage("您确定要退出游戏吗？")
                    .setPositiveButton("确定", new ExitConfirmListener(this)).setNegativeButton("取消", new DialogCancelListener(this)).create();
            builder.show();

            // Returning true consumes the back key, so the activity is not finished unless the
            // dialog's confirm listener does so.
            bReturnValue = true;
        } else {
            bReturnValue = super.onKeyDown(keyCode, event);
        }
        return bReturnValue;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause call pairs with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
        if (isResumed == 1) {
            SoundPlayer.pauseLoopMusic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh on each resume keeps the score and the friends reward text current after other
        // screens change them.
        refreshUserScore();
        this.refreshFriendsButton();
        refreshHook();
        MobclickAgent.onResume(this);
        String open_loop_sound = getString(R.string.open_loop_sound);

        if (open_loop_sound != null && "1".equals(open_loop_sound)) {
            SoundPlayer.startLoopMusic();
        }

        isResumed = 1;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Top-level categories from SubjectDataManager.getChildCategories(null) in sortby order. Each
     * row is a map keyed by column name, such as categoryname, image_name, image_width and
     * template_name.
     */
    List<Map<String, Object>> categories;
    /**
     * Offset added to a category's list index to form its view id.
     */
    int buttonIdBase = 100;
    /**
     * Display width in pixels. 480 stays in place only if reading the display fails.
     */
    int screenWidth = 480;
}
