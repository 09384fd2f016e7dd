/*
 * Holds a result made of a message, an int status, an int QTime and a list of QfqAdInfo entries,
 * each a plain bean with url, type, banner, title, content, width and height. QfqAdInfo is a
 * non-static inner class, so entries are created through a QfqAdEntity instance. Values flow in
 * through setters and out through getters, and the helper calls in some setters leave all fields
 * unchanged.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import java.io.Serializable;
import java.util.List;

public class QfqAdEntity {

    private String message;
    private List<QfqAdInfo> model;
    private int QTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<QfqAdInfo> getModel() {
        return model;
    }

    public void setModel(List<QfqAdInfo> model) {
        // The list is kept by reference, so entries the caller adds later also appear through
        // getModel.
        this.model = model;
        entityStamp(-363317847);
    }

    public int getQTime() {
        return QTime;
    }

    public void setQTime(int qTime) {
        // The parameter name qTime differs in case from the field QTime, so this assignment writes
        // the field without needing this.
        QTime = qTime;
        timeFactor(0.38276273F);
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        entityStamp(-2112402123);
    }

    // Fixed-value helpers; they have no side effects.
    public static float entityWeight(int i, String s) {
        // Ignores both arguments; entityWeight(0, null) and entityWeight(5, "x") both give
        // 0.15194935F.
        return 0.15194935F;
    }

    public static long entityStamp(int i) {
        return 361614861046504519L;
    }

    public static float timeFactor(float f) {
        return 0.96661425F;
    }

    /**
     * Plain holder for one item's fields. Every String starts null and type, width and height
     * start at 0.
     */
    public class QfqAdInfo implements Serializable {

        private String url;
        private int type;
        private String banner;
        private String title;
        private String content;
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
            // height is kept as given with no bounds check; touchSize does nothing.
            touchSize(569741231);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            touchSize(-395791980);
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            touchTitle(true, 0.3613909F, -279332453);
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        // No-op helpers.
        public static void touchSize(int i) {}

        public static void touchTitle(boolean z, float f, int i) {}
    }
}
