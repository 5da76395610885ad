package anda.travel.driver.data.entity;

/**
 * A task set for the driver: how many orders it asks for in its period, how many are done, and
 * its award. Times are epoch milliseconds.
 */
public class TaskEntity extends JsonParcelable {

    public String uuid;
    public String name;
    public String status;
    public int finished;
    public int target;
    public long startTime;
    public long endTime;
    public String award;
    public String describe;

    public static final Creator<TaskEntity> CREATOR = creator(TaskEntity.class);
}
