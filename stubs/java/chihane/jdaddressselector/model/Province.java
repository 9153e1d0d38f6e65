package chihane.jdaddressselector.model;

/** Stand-in for JDAddressSelector's province (chihane.jdaddressselector.model), filled in by the app's providers. */
public class Province {
    public int id;
    public String name;
}
