/*
 * Opens the question screen for a tapped subcategory. The tapped view's id minus the activity's
 * viewIdBase indexes categoryItems. The chosen entry's fields are copied into a bundle, and
 * HomeActivity is started with it. Any exception in this path is printed and swallowed, so a bad
 * tap just leaves the user on the category screen.
 */
package com.kd19.game.caibase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class CategoryEntryClickListener implements OnClickListener {
    final CategoryActivity activity;

    CategoryEntryClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            SoundPlayer.playSound("enter");

            // Expects view ids to be viewIdBase plus the item's index: with viewIdBase 1000, id
            // 1003 gives position 3, while id 999 gives -1 and is ignored.
            int position = v.getId() - activity.viewIdBase;
            if (position >= 0 && position < activity.categoryItems.size()) {

                // 具体问题
                Intent intent = new Intent();
                // Defaults used when a key is missing are empty strings, and "0" for isall, so
                // every extra below is put with a non-null value.
                String category = "";
                String categoryName = "";
                String helpText = "";
                String allPassText = "";
                String isAll = "0";
                if (activity.categoryItems.get(position).get("category") != null) {
                    category = activity.categoryItems.get(position)
                            .get("category").toString();
                }
                if (activity.categoryItems.get(position).get("categoryname") != null) {
                    categoryName = activity.categoryItems.get(position)
                            .get("categoryname").toString();
                }
                if (activity.categoryItems.get(position).get("helptext") != null) {
                    helpText = activity.categoryItems.get(position)
                            .get("helptext").toString();
                }
                if (activity.categoryItems.get(position).get("allpasstext") != null) {
                    allPassText = activity.categoryItems.get(position)
                            .get("allpasstext").toString();
                }
                if (activity.categoryItems.get(position).get("isall") != null) {
                    isAll = activity.categoryItems.get(position).get("isall")
                            .toString();
                }

                Bundle bundle = new Bundle();
                bundle.putString("category", category);
                bundle.putString("categoryname", categoryName);
                bundle.putString("helptext", helpText);
                bundle.putString("allpasstext", allPassText);
                bundle.putString("isall", isAll);
                // Unlike CategoryItemClickListener, no template_name check is made here, so this
                // path always targets HomeActivity.
                intent.setClass(activity, HomeActivity.class);
                intent.putExtras(bundle);
                // 分类下面的具体问题
                activity.startActivity(intent);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
