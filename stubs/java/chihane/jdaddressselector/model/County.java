package chihane.jdaddressselector.model;

/** Stand-in for JDAddressSelector's county (chihane.jdaddressselector.model), filled in by the app's providers. */
public class County {
    public int id;
    public String name;
    public int city_id;
}
