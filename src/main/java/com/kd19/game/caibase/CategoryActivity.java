package com.kd19.game.caibase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kd19.game.database.SubjectDataManager;
import com.kd19.game.support.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends com.kd19.game.caibase.BaseActivity {
	int viewIdBase = 100;
	String categoryId = "";
	String categoryName = "";
	List<Map<String, Object>> categoryItems;
	int screenWidth = 480;

	private void setupBackButton() {
		Button backButton = (Button) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new CategoryCancelClickListener(this));
	}

	private void loadCategory() {
		categoryItems = SubjectDataManager.getInstance(this).getChildCategories(categoryId);
		populateItems();
	}

	/**
	 * Builds one horizontal row per wide icon and one per pair of narrow icons, in list order. At
	 * the top of every pass i equals jumpIndex: a wide row, or a narrow one before a wide one,
	 * advances both by one and a pair advances both by two, so every narrow item reaching the
	 * check starts a row.
	 */
	private void populateItems() {
		LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.category_item_layout);
		int itemCount = categoryItems.size();
		// Wide icons fill a row alone; narrow icons are placed two per row.
		int jumpIndex = 0;
		for (int i = 0; i < itemCount; i++) {
			// A non-numeric image_width throws here, and onCreate catches it, so rows added before
			// that item stay on screen.
			String width = categoryItems.get(i).get("image_width").toString();
			String imageUri = "icon/" + categoryItems.get(i).get("image_name").toString() + ".png";
			String nextImageUri = "";
			// A wide next icon keeps a row of its own, so it is no partner.
			if (i + 1 < itemCount && Integer.parseInt(categoryItems.get(i + 1).get("image_width").toString()) <= 130) {
				nextImageUri = "icon/" + categoryItems.get(i + 1).get("image_name").toString() + ".png";
			}
			LinearLayout horizontalLayout = new LinearLayout(this);
			horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					screenWidth * 4 / 10, 1.0F);
			rowLayoutParams.setMargins(0, 15, 0, 15);
			horizontalLayout.setLayoutParams(rowLayoutParams);
			// Only widths above 130 count as wide; exactly 130 is still paired.
			if (Integer.parseInt(width) > 130) {
				jumpIndex++;
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT,
						1.0F);
				imageParams.setMargins(40, 0, 40, 0);
				imageView.setLayoutParams(imageParams);
				InputStream inputStream = null;
				try {
					inputStream = getResources().getAssets().open(imageUri);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				AppUtils.close(inputStream);
				imageView.setImageBitmap(bitmap);
				// The id holds the item index as viewIdBase plus i, e.g. 103 for the fourth item.
				imageView.setId(viewIdBase + i);
				imageView.setOnClickListener(new CategoryEntryClickListener(this));
				horizontalLayout.addView(imageView);
			} else if (i == jumpIndex) {
				jumpIndex += 2;
				ImageView firstImageView = new ImageView(this);
				LinearLayout.LayoutParams firstImageParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT,
						1.0F);
				// Outer margins of 40 and inner ones of 20 give a 40 gap between the pair,
				// matching the edges.
				firstImageParams.setMargins(40, 0, 20, 0);
				firstImageView.setLayoutParams(firstImageParams);
				InputStream inputStream = null;
				try {
					inputStream = getResources().getAssets().open(imageUri);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				Bitmap firstBitmap = BitmapFactory.decodeStream(inputStream);
				AppUtils.close(inputStream);
				firstImageView.setImageBitmap(firstBitmap);
				firstImageView.setId(viewIdBase + i);
				firstImageView.setOnClickListener(new CategoryEntryClickListener(this));
				horizontalLayout.addView(firstImageView);
				// The second icon of the row consumes the next item, unless that one is wide.
				if (!"".equals(nextImageUri) || i + 1 == itemCount) {
					i++;
				} else {
					jumpIndex--;
				}
				ImageView secondImageView = new ImageView(this);
				LinearLayout.LayoutParams secondImageParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT,
						1.0F);
				secondImageParams.setMargins(20, 0, 40, 0);
				secondImageView.setLayoutParams(secondImageParams);
				// With an odd tail or a wide next item there is no partner.
				// An invisible copy of the first bitmap
				// holds the second slot open so the first icon keeps half the row, and it gets no
				// click listener.
				if (!"".equals(nextImageUri)) {
					InputStream secondInput = null;
					try {
						secondInput = getResources().getAssets().open(nextImageUri);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					Bitmap secondBitmap = BitmapFactory.decodeStream(secondInput);
					AppUtils.close(secondInput);
					secondImageView.setImageBitmap(secondBitmap);
					secondImageView.setOnClickListener(new CategoryEntryClickListener(this));
				} else {
					secondImageView.setImageBitmap(firstBitmap);
					secondImageView.setVisibility(View.INVISIBLE);
				}
				// At the odd tail i has already reached itemCount, so the placeholder's id is one
				// past the last item; before a wide item it shares the first icon's id.
				secondImageView.setId(viewIdBase + i);
				horizontalLayout.addView(secondImageView);
			}
			categoryLayout.addView(horizontalLayout);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure, including a missing extras Bundle, is printed and skips the rest of the
		// setup.
		try {
			// Read before populateItems, since row height derives from it.
			screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			setContentView(R.layout.category);
			Bundle extras = getIntent().getExtras();
			categoryId = extras.getString("category");
			categoryName = extras.getString("categoryname");
			// Missing extras become empty strings so the title and the category lookup get
			// non-null values.
			if (categoryId == null) {
				categoryId = "";
			}
			if (categoryName == null) {
				categoryName = "";
			}
			TextView titleView = (TextView) findViewById(R.id.category_title);
			titleView.setText(categoryName);
			setupBackButton();
			loadCategory();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
