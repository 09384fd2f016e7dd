/*
 * Serializable data for the show/index answer: a label list, a list of shows, and a flag to open
 * the first show's detail. Each Show carries a Star with its favourite state and count, which
 * toogleStart flips.
 */
package cn.talrolor.video.bean.dialer_show;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * show/index 接口数据：标签列表、当前标签某一页的铃声列表
 */
public class DialerShowIndex implements Serializable {
    public List<Label> label;
    public List<Show> show;
    /**
     * 为 true 时直接打开第一个铃声的详情
     */
    public boolean isOpenDetail;

    public static class Label implements Serializable {
        public int id;
        public String text;
    }

    public static class Show implements MultiItemEntity, Serializable {
        public int id;
        public String title;
        public String detailcover;
        /**
         * Starts as an empty Star, so getStar() is not null unless the field is replaced.
         */
        public Star star = new Star();

        public Star getStar() {
            return star;
        }

        public void setStar(boolean islike, int count) {
            star.islike = islike;
            star.count = count;
        }

        /**
         * 切换收藏状态，收藏数随之加减
         */
        public void toogleStart() {
            // Both arguments are computed before setStar runs, from the old state. Example:
            // false/4 becomes true/5, and true/5 becomes false/4.
            setStar(!star.islike, star.islike ? star.count - 1 : star.count + 1);
        }

        @Override
        public int getItemType() {
            // Every show uses the single view type 0.
            return 0;
        }
    }

    public static class Star implements Serializable {
        public boolean islike;
        public int count;

        public String getStarDesc() {
            return String.valueOf(count);
        }
    }
}
