// Stand-in for the work library's WorkSpec (used only by branches the app never reaches).
package androidx.work.impl.model;

public class WorkSpec {
}
