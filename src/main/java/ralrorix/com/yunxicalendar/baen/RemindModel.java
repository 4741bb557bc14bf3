package ralrorix.com.yunxicalendar.baen;

/**
 * One row of RemindActivity's list: a reminder title and whether it is the current choice.
 */
public class RemindModel {
    private String title;
    private boolean select;

    public RemindModel(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }
}
