CREATE TABLE subject (id INTEGER PRIMARY KEY, sid TEXT, category TEXT, categoryname TEXT, resulttext TEXT, itemtype TEXT, state TEXT, star_name TEXT, movie_name TEXT, musicname TEXT, albumname TEXT, imagepath TEXT, imagename TEXT, selecttext TEXT, tiptext TEXT, level TEXT, link_subjectid TEXT, description TEXT, word_template TEXT, status INTEGER);
CREATE TABLE game_category (id INTEGER PRIMARY KEY, app TEXT, app_name TEXT, template_name TEXT, word_template TEXT, parent_category TEXT, ishavechild TEXT, category TEXT, categoryname TEXT, showname TEXT, image_name TEXT, image_x TEXT, image_y TEXT, image_width TEXT, image_height TEXT, image_name_ipad TEXT, image_x_ipad TEXT, image_y_ipad TEXT, image_width_ipad TEXT, image_height_ipad TEXT, isall TEXT, islock TEXT, unlock_goldcoin TEXT, helptext TEXT, allpasstext TEXT, status INTEGER, sortby INTEGER);
CREATE TABLE subject_point (subjectid TEXT, category TEXT, point_num INTEGER);
CREATE TABLE subject_point_tmp (point_num INTEGER PRIMARY KEY, subjectid TEXT, category TEXT);
CREATE TABLE subject_all_point (point_num INTEGER PRIMARY KEY, subjectid TEXT, category TEXT);
CREATE TABLE app_walls (name TEXT, platform TEXT, platform_name TEXT, app_id TEXT, app_secret TEXT, dev_id TEXT, screen_app_id TEXT, screen_app_secret TEXT, screen_game_point TEXT, screen_game_subject TEXT, open_inner TEXT, app TEXT, type TEXT, version_number TEXT, sortby INTEGER, screen_status TEXT, status TEXT);
INSERT INTO game_category (id, app, app_name, template_name, parent_category, ishavechild, category, categoryname, showname, image_name, image_width, image_height, isall, islock, unlock_goldcoin, helptext, allpasstext, status, sortby)
VALUES (1, 'caibase', '看图猜词', 'word', NULL, '0', 'word', '猜词语', '猜词语', 'cat_word', '100', '100', '0', '0', '0', '看图片，从下面的字里选出答案。', '恭喜你猜出了全部词语！', 1, 1);
INSERT INTO game_category (id, app, app_name, template_name, parent_category, ishavechild, category, categoryname, showname, image_name, image_width, image_height, isall, islock, unlock_goldcoin, helptext, allpasstext, status, sortby)
VALUES (2, 'caibase', '看图猜词', 'puzzle', NULL, '0', 'puzzle', '趣味问答', '趣味问答', 'cat_puzzle', '100', '100', '0', '0', '0', '读题目，从选项里选出正确答案。', '恭喜你答完了全部问题！', 1, 2);
INSERT INTO game_category (id, app, app_name, template_name, parent_category, ishavechild, category, categoryname, showname, image_name, image_width, image_height, isall, islock, unlock_goldcoin, helptext, allpasstext, status, sortby)
VALUES (3, 'caibase', '看图猜词', 'word', NULL, '1', 'more', '更多分类', '更多分类', 'cat_more', '200', '100', '0', '0', '0', '选一个分类开始游戏。', '恭喜你通过了全部分类！', 1, 3);
INSERT INTO game_category (id, app, app_name, template_name, parent_category, ishavechild, category, categoryname, showname, image_name, image_width, image_height, isall, islock, unlock_goldcoin, helptext, allpasstext, status, sortby)
VALUES (4, 'caibase', '看图猜词', 'word', 'more', '0', 'animal', '猜动物', '猜动物', 'cat_animal', '100', '100', '0', '0', '0', '看图片，猜出是什么动物。', '恭喜你猜出了全部动物！', 1, 4);
INSERT INTO game_category (id, app, app_name, template_name, parent_category, ishavechild, category, categoryname, showname, image_name, image_width, image_height, isall, islock, unlock_goldcoin, helptext, allpasstext, status, sortby)
VALUES (5, 'caibase', '看图猜词', 'word', 'more', '0', 'fruit', '猜水果', '猜水果', 'cat_fruit', '100', '100', '0', '0', '0', '看图片，猜出是什么水果。', '恭喜你猜出了全部水果！', 1, 5);
INSERT INTO subject (id, sid, category, categoryname, resulttext, itemtype, imagepath, imagename, musicname, selecttext, tiptext, level, description, status)
VALUES (1, '1', 'word', '猜词语', '太阳', '自然', 'subject/', 'sun.png', NULL, '月星云雨风雪山水火木金土天地花草', '每天早上从东方升起', '1', '太阳是离地球最近的恒星。【出自】常识', 1);
INSERT INTO subject (id, sid, category, categoryname, resulttext, itemtype, imagepath, imagename, musicname, selecttext, tiptext, level, description, status)
VALUES (2, '2', 'word', '猜词语', '金字塔', '建筑', 'subject/', 'pyramid.png', NULL, '长城宫殿楼房桥门石沙漠河古国王', '埃及最有名的古代建筑', '1', '金字塔是古埃及法老的陵墓。', 1);
INSERT INTO subject (id, sid, category, categoryname, resulttext, itemtype, imagepath, imagename, musicname, selecttext, tiptext, level, description, status)
VALUES (3, '3', 'word', '猜词语', '生日快乐', '歌曲', 'subject/', 'cake.png', 'song.mp3', '新年好祝你平安春节圣诞歌唱美梦', '过生日时大家一起唱', '1', '过生日时唱的歌。', 1);
INSERT INTO subject (id, sid, category, categoryname, resulttext, itemtype, imagepath, imagename, musicname, selecttext, tiptext, level, description, status)
VALUES (4, '4', 'animal', '猜动物', '熊猫', '动物', 'subject/', 'panda.png', NULL, '老虎狮子大象马牛羊狗鸡鸭鹅兔鼠', '国宝，爱吃竹子', '1', '大熊猫生活在中国西南的山里。', 1);
INSERT INTO subject (id, sid, category, categoryname, resulttext, itemtype, imagepath, imagename, musicname, selecttext, tiptext, level, description, status)
VALUES (5, '5', 'animal', '猜动物', '老虎', '动物', 'subject/', 'tiger.png', NULL, '狮子熊猫大象马牛羊狗鸡鸭鹅兔鼠', '森林之王，额头有个王字', '1', '老虎是大型猫科动物。', 1);
INSERT INTO subject (id, sid, category, categoryname, resulttext, itemtype, imagepath, imagename, musicname, selecttext, tiptext, level, description, status)
VALUES (6, '6', 'fruit', '猜水果', '苹果', '水果', 'subject/', 'apple.png', NULL, '香蕉梨桃橘子西瓜葡萄柚李杏枣莓', '红红的，圆圆的', '1', '苹果是常见的水果。', 1);
INSERT INTO subject (id, sid, category, categoryname, resulttext, itemtype, imagepath, imagename, musicname, selecttext, tiptext, level, description, status)
VALUES (7, '7', 'fruit', '猜水果', '香蕉', '水果', 'subject/', 'banana.png', NULL, '苹梨桃橘子西瓜葡萄柚李杏枣莓芒', '黄色的，弯弯的', '1', '香蕉生长在热带地区。', 1);
INSERT INTO subject (id, sid, category, categoryname, resulttext, itemtype, imagepath, imagename, musicname, selecttext, tiptext, level, description, status)
VALUES (8, '8', 'puzzle', '趣味问答', '北京,1;上海,0;广州,0', '常识', 'puzzle/', 'capital.png', NULL, '中国的首都是哪座城市？', '', '1', '中国的首都是北京。', 1);
INSERT INTO subject (id, sid, category, categoryname, resulttext, itemtype, imagepath, imagename, musicname, selecttext, tiptext, level, description, status)
VALUES (9, '9', 'puzzle', '趣味问答', '三个,0;四个,1;五个,0', '常识', 'puzzle/', 'season.png', NULL, '一年有几个季节？', '', '1', '一年有春、夏、秋、冬四个季节。', 1);
INSERT INTO subject (id, sid, category, categoryname, resulttext, itemtype, imagepath, imagename, musicname, selecttext, tiptext, level, description, status)
VALUES (10, '10', 'puzzle', '趣味问答', '铃声,1;鼓声,0;雷声,0', '听力', 'puzzle/', 'sound.mp3', NULL, '听一听，这是什么声音？', '', '2', '这是一段清脆的铃声。', 1);
