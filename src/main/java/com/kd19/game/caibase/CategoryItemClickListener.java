/*
 * Routes a tap on a top-level category button. The button id minus buttonIdBase picks an entry in
 * the activity's categories. Its ishavechild value decides between opening CategoryActivity for a
 * subcategory list and opening a question screen. Leaf entries go to PuzzleHomeActivity when
 * template_name is "puzzle" and to HomeActivity otherwise, with the entry's text fields passed as
 * string extras. Every failure in this path is printed and swallowed.
 */
package com.kd19.game.caibase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class CategoryItemClickListener implements OnClickListener {
    final CaiBaseActivity activity;

    CategoryItemClickListener(CaiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            SoundPlayer.playSound("enter");

            // With buttonIdBase 500, a button whose id is 502 maps to categories index 2; ids
            // outside the list size are ignored silently.
            int position = v.getId() - activity.buttonIdBase;
            if (position >= 0 && position < activity.categories.size()) {

                // A missing or empty ishavechild counts as "0". The value is then parsed as an
                // int, so text like "yes" throws NumberFormatException, caught below, and nothing
                // opens; any number other than 1, such as 2 or -1, is treated as a leaf.
                String ishavechild = activity.categories.get(position).get(
                        "ishavechild") != null
                        && !"".equals(activity.categories.get(position).get(
                        "ishavechild")) ? activity.categories
                        .get(position).get("ishavechild").toString() : "0";

                // 判断是否有child，有则进入子分类，无则进入具体的问答
                int ishavechild_int = Integer.parseInt(ishavechild);
                // 非叶子节点
                if (ishavechild_int == 1) {
                    // Only a parsed value of exactly 1 reaches here; the subcategory screen
                    // receives just category and categoryname, not the help or pass texts.
                    Intent intent = new Intent();
                    String category = activity.categories.get(position).get(
                            "category") != null ? activity.categories
                            .get(position).get("category").toString() : "";

                    String categoryName = activity.categories.get(position)
                            .get("categoryname") != null ? activity.categories
                            .get(position).get("categoryname").toString() : "";
                    Bundle bundle = new Bundle();
                    bundle.putString("category", category);
                    bundle.putString("categoryname", categoryName);
                    intent.setClass(activity, CategoryActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {// 具体问题
                    // Leaf entry: empty strings, and "0" for isall, are the defaults, so every
                    // extra stays non-null even when the entry lacks that key.
                    Intent intent = new Intent();
                    String category = "";
                    String categoryName = "";
                    String helpText = "";
                    String allPassText = "";
                    String isAll = "0";
                    String template_name = "";
                    if (activity.categories.get(position).get("category") != null) {
                        category = activity.categories.get(position)
                                .get("category").toString();
                    }
                    if (activity.categories.get(position).get("categoryname") != null) {
                        categoryName = activity.categories.get(position)
                                .get("categoryname").toString();
                    }
                    if (activity.categories.get(position).get("helptext") != null) {
                        helpText = activity.categories.get(position)
                                .get("helptext").toString();
                    }
                    if (activity.categories.get(position).get("allpasstext") != null) {
                        allPassText = activity.categories.get(position)
                                .get("allpasstext").toString();
                    }
                    if (activity.categories.get(position).get("isall") != null) {
                        isAll = activity.categories.get(position).get("isall")
                                .toString();
                    }
                    if (activity.categories.get(position).get("template_name") != null) {
                        template_name = activity.categories.get(position).get("template_name")
                                .toString();
                    }
                    // template_name only selects the target screen and is not itself put into the
                    // bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("category", category);
                    bundle.putString("categoryname", categoryName);
                    bundle.putString("helptext", helpText);
                    bundle.putString("allpasstext", allPassText);
                    bundle.putString("isall", isAll);
                    // The comparison is exact and case-sensitive: "Puzzle" or " puzzle" goes to
                    // HomeActivity.
                    if (template_name != null && "puzzle".equals(template_name)) {
                        // 谜语问答PuzzleHomeActivity
                        intent.setClass(activity, PuzzleHomeActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else {
                        // HomeActivity
                        intent.setClass(activity, HomeActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
