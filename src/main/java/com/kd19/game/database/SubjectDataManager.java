/*
 * Singleton access to the game's subject database through DbHelper, which returns query rows as
 * lists of column-name maps. It reads category rows, keeps a numbering of subjects per category in
 * subject_point and a numbering across all categories in subject_all_point, and fetches up to 100
 * subjects from a given point number onward. Categories whose isall is "1" use the shared table,
 * and all others use their own rows. initSubjectPoints fills both tables, and the subject queries
 * join against them; CaiBaseActivity calls it in onCreate before reading categories.
 */
package com.kd19.game.database;

import android.content.Context;
import android.util.Log;

import com.kd19.game.caibase.R;

import java.util.List;
import java.util.Map;

public class SubjectDataManager {
    private Context context;
    private DbHelper dbHelper = null;
    /**
     * Created on the first getInstance call with that caller's context; later contexts are ignored
     * for the life of the process.
     */
    private static SubjectDataManager instance = null;


    private SubjectDataManager() {
    }

    private SubjectDataManager(Context context) {
        this.context = context;
        if (dbHelper == null) {
            dbHelper = new DbHelper(context);
        }
    }

    public static SubjectDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new SubjectDataManager(context);
        }
        return instance;
    }

    /**
     * Returns the highest point_num for a category, or 0 when it has none. A missing or empty
     * isall counts as "0", while "1" returns the maximum across all categories instead. MAX over
     * no rows yields one row with a null value, which the null check turns into 0. For example, a
     * category numbered 1 to 40 returns 40.
     */
    public int getMaxPoint(Map<String, Object> category) {

        String strCate = "";
        String sIsAll = "0";
        if (category.get("category") != null) {
            strCate = category.get("category").toString();
        }

        if (category.get("isall") != null) {
            sIsAll = category.get("isall").toString();
        }


        // An empty isall is forced to "0", so only the exact text "1" selects the shared
        // numbering.
        if (sIsAll != null && !"".equalsIgnoreCase(sIsAll)) {
        } else {
            sIsAll = "0";
        }
        if (strCate == null) {
            strCate = "";
        }

        int max_point = 0;
        if ("1".equals(sIsAll)) {
            max_point = this.getMaxAllPoint();
        } else {
            String sql = "select  max(point_num) as point_num from subject_point where category=? ";
            String[] args = new String[1];
            args[0] = strCate;

            List<Map<String, Object>> points = dbHelper.query(sql, args);
            if (points != null && points.size() > 0 && points.get(0).get("point_num") != null) {
                max_point = Integer.parseInt(points.get(0).get("point_num").toString());
            }
            Log.v("gamepoint", max_point + "");
        }
        return max_point;
    }


    /**
     * Uses the shared numbering. It joins subject with subject_all_point and returns at most 100
     * rows whose point_num is at least the given value, in ascending order, with spaces removed
     * from resulttext and selecttext. For example, point 5 returns the subjects numbered 5 to 104
     * when they exist.
     */
    public List<Map<String, Object>> getSubjectsByPoint(int point) {
        List<Map<String, Object>> qlist = null;
        String[] args = new String[2];
        args[0] = point + "";
        // The count for LIMIT 0,? is bound as the text "100"; the offset is always 0.
        args[1] = 100 + "";

        String sql = "select  a.id as id,a.sid,a.category as category,a.categoryname as categoryname, replace(a.resulttext,' ','') as resulttext,a.itemtype as itemtype,a.state as state,a.star_name as star_name, a.movie_name as movie_name,a.musicname as musicname,a.albumname as albumname, a.imagepath as imagepath, a.imagename as imagename,replace(a.selecttext,' ','') as selecttext,a.tiptext as tiptext,a.level as level,a.link_subjectid as link_subjectid,b.point_num as point_num,a.description as description,a.word_template as word_template   from subject  a, subject_all_point b where a.id=b.subjectid and a.category=b.category " + "and  b.point_num >=?  order by b.point_num limit 0,?";
        qlist = dbHelper.query(sql, args);
        return qlist;
    }


    /**
     * Same query as getSubjectsByPoint, restricted to one category's subject_point rows. isall "1"
     * delegates to the shared numbering, so the category key is then ignored.
     */
    public List<Map<String, Object>> getSubjectsByPointAndCategory(int point, Map<String, Object> category) {

        List<Map<String, Object>> qlist = null;

        String strCate = "";
        String sIsAll = "0";
        if (category.get("category") != null) {
            strCate = category.get("category").toString();
        }

        if (category.get("isall") != null) {
            sIsAll = category.get("isall").toString();
        }


        if (sIsAll != null && !"".equalsIgnoreCase(sIsAll)) {
        } else {
            sIsAll = "0";
        }
        if (strCate == null) {
            strCate = "";
        }

        if ("1".equals(sIsAll)) {
            qlist = this.getSubjectsByPoint(point);
        } else {
            String[] args = new String[3];
            args[0] = strCate;
            args[1] = point + "";
            args[2] = 100 + "";
            String sql = "select  a.id as id,a.sid,a.category as category,a.categoryname as categoryname, replace(a.resulttext,' ','') as resulttext,a.itemtype as itemtype,a.state as state,a.star_name as star_name, a.movie_name as movie_name,a.musicname as musicname,a.albumname as albumname, a.imagepath as imagepath, a.imagename as imagename,replace(a.selecttext,' ','') as selecttext,a.tiptext as tiptext,a.level as level,a.link_subjectid as link_subjectid,b.point_num as point_num,a.description as description,a.word_template as word_template   from subject  a, subject_point b where a.id=b.subjectid and a.category=b.category " + " and b.category=? and  b.point_num >=? order by b.point_num limit 0,?";
            qlist = dbHelper.query(sql, args);
        }
        return qlist;
    }

    /**
     * Null or empty selects active top-level categories, those whose parent_category is null or
     * empty. Any other value selects active children of that parent. Both lists are sorted by
     * sortby.
     */
    public List<Map<String, Object>> getChildCategories(String parentCategory) {
        List<Map<String, Object>> list = null;
        String sql = null;
        String[] args = null;
        if (parentCategory == null || "".equalsIgnoreCase(parentCategory)) {
            sql = "SELECT id,app,app_name,template_name,word_template,parent_category,ishavechild,category,categoryname,showname,image_name,image_x,image_y,image_width,image_height,image_name_ipad,image_x_ipad,image_y_ipad,image_width_ipad,image_height_ipad,isall,islock,unlock_goldcoin,helptext,allpasstext FROM game_category where status=1 and  (parent_category is null or  parent_category='') order by  sortby ";
        } else {
            sql = "SELECT id,app,app_name,template_name,word_template,parent_category,ishavechild,category,categoryname,showname,image_name,image_x,image_y,image_width,image_height,image_name_ipad,image_x_ipad,image_y_ipad,image_width_ipad,image_height_ipad,isall,islock,unlock_goldcoin,helptext,allpasstext FROM game_category where status=1 and parent_category=? order by  sortby ";
            args = new String[1];
            args[0] = parentCategory;
        }
        list = dbHelper.query(sql, args);
        return list;
    }

    /**
     * Runs only when the open_create_point resource is "1". It first appends every active subject
     * not yet in subject_all_point, in random order. Then, for each active category without isall
     * "1", it refills subject_point_tmp with that category's unnumbered subjects in random order.
     * It then copies them into subject_point with point numbers shifted past the category's
     * current maximum, so existing numbers are never changed.
     */
    public void initSubjectPoints() {
        try {
            if (dbHelper != null) {
                // If opening reports false, one more open is attempted before continuing.
                if (!dbHelper.openDatabase()) {
                    dbHelper.openDatabase();
                }

                String open_create_point = context.getString(R.string.open_create_point);

                if (open_create_point != null && "1".equals(open_create_point)) {
                    String sql = "insert into subject_all_point (subjectid,category) select  id,category from subject where id not in (select subjectid from subject_all_point) and status=1 ORDER BY RANDOM() ";
                    dbHelper.execSQL(sql, null);
                    // getCategories(null) returns active categories at every level, not only
                    // top-level ones, so child categories are numbered too.
                    List<Map<String, Object>> clist = this.getCategories(null);
                    if (clist != null && clist.size() > 0) {
                        int max_point = 0;
                        String strCate = "";
                        String sIsAll = "0";
                        for (int i = 0; i < clist.size(); i++) {
                            strCate = "";
                            if (clist.get(i).get("category") != null) {
                                strCate = clist.get(i).get("category").toString();
                            }
                            sIsAll = "0";
                            if (clist.get(i).get("isall") != null) {
                                sIsAll = clist.get(i).get("isall").toString();
                            }
                            if (strCate == null) {
                                strCate = "";
                            }
                            if (sIsAll == null) {
                                sIsAll = "0";
                            }
                            // isall "1" categories are skipped here because they use
                            // subject_all_point, which was filled above.
                            if ("1".equals(sIsAll)) {
                            } else {
                                // The maximum is read before any insert for this category, so it
                                // reflects only the numbers that already exist.
                                max_point = getMaxPoint(clist.get(i));
                                sql = "delete from subject_point_tmp ";

                                Log.v("sql........1", sql);
                                // The temporary table is emptied for each category so rows from
                                // the previous category do not carry over.
                                dbHelper.execSQL(sql, null);

                                String[] args4 = new String[2];
                                args4[0] = strCate;
                                args4[1] = strCate;
                                // The category is bound twice: once to exclude subjects already
                                // numbered in it, and once to pick only its own subjects.
                                sql = "insert into subject_point_tmp (subjectid,category) select  id,category from subject where id not in (select subjectid from subject_point where category=? ) and status=1 and category=? ORDER BY RANDOM() ";
                                Log.v("sql........2", sql);
                                dbHelper.execSQL(sql, args4);

                                String[] args2 = new String[3];
                                args2[0] = max_point + "";
                                args2[1] = strCate;
                                args2[2] = strCate;
                                // Each new number is the temporary point_num plus the category
                                // maximum. For example, with a maximum of 40, a temporary number
                                // of 3 is stored as 43. The NOT IN check stops a subject from
                                // being inserted twice.
                                sql = "insert into subject_point (subjectid,category,point_num) select  subjectid,category,point_num+? from subject_point_tmp where subjectid not in (select subjectid from subject_point where category=? )  and category=? ";
                                Log.v("sql........3", sql);
                                dbHelper.execSQL(sql, args2);

                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
            // A failure ends the loop for the remaining categories and is only printed; inserts
            // already run stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Highest point number in the shared table, or 0 when the table is empty, since MAX then
     * returns a null value.
     */
    public int getMaxAllPoint() {
        String sql = "select  max(point_num) as point_num from subject_all_point ";
        int max_point = 0;
        List<Map<String, Object>> points = dbHelper.query(sql, null);
        if (points != null && points.size() > 0 && points.get(0).get("point_num") != null) {
            max_point = Integer.parseInt(points.get(0).get("point_num").toString());
        }
        return max_point;
    }

    public List<Map<String, Object>> getCategories(String category) {
        List<Map<String, Object>> list = null;
        String sql = null;
        String[] args = null;
        // With a key, this returns the active category rows having that key, unsorted. Otherwise
        // it returns all active categories of every parent level in sortby order, unlike
        // getChildCategories, which returns only one level.
        if (category != null && !"".equalsIgnoreCase(category)) {
            sql = "SELECT id,app,app_name,template_name,word_template,parent_category,ishavechild,category,categoryname,showname,image_name,image_x,image_y,image_width,image_height,image_name_ipad,image_x_ipad,image_y_ipad,image_width_ipad,image_height_ipad,isall,islock,unlock_goldcoin,helptext,allpasstext FROM game_category where status=1 and category=?  ";
            args = new String[1];
            args[0] = category;
        } else {
            sql = "SELECT id,app,app_name,template_name,word_template,parent_category,ishavechild,category,categoryname,showname,image_name,image_x,image_y,image_width,image_height,image_name_ipad,image_x_ipad,image_y_ipad,image_width_ipad,image_height_ipad,isall,islock,unlock_goldcoin,helptext,allpasstext FROM game_category where status=1  order by  sortby ";
        }
        list = dbHelper.query(sql, args);
        return list;
    }


}
