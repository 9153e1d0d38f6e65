package chihane.jdaddressselector.model;

/** Stand-in for JDAddressSelector's street (chihane.jdaddressselector.model), filled in by the app's providers. */
public class Street {
    public int id;
    public String name;
    public int county_id;
}
