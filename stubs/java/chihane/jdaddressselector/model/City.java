package chihane.jdaddressselector.model;

/** Stand-in for JDAddressSelector's city (chihane.jdaddressselector.model), filled in by the app's providers. */
public class City {
    public int id;
    public String name;
    public int province_id;
}
