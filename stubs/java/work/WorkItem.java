// Stand-in for the work library's queued work item (used only by branches the app never reaches).
package work;

public class WorkItem {
    public Object executor;
}
