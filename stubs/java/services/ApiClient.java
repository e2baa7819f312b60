// Stand-in for the animation library's duration scale listener holder (used only by branches the app never reaches).
package services;

public class ApiClient {
    public Object listener;
}
