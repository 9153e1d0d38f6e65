package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for AdDialogEntity
 * (the processor is not run here).
 */
public interface com_dalsaren_module_home_main_bean_AdDialogEntityRealmProxyInterface {
    Integer realmGet$id();

    void realmSet$id(Integer id);

    boolean realmGet$disabled();

    void realmSet$disabled(boolean disabled);

    String realmGet$endTime();

    void realmSet$endTime(String endTime);

    String realmGet$image();

    void realmSet$image(String image);

    String realmGet$jumpTarget();

    void realmSet$jumpTarget(String jumpTarget);

    String realmGet$linkParam();

    void realmSet$linkParam(String linkParam);

    String realmGet$routeType();

    void realmSet$routeType(String routeType);

    String realmGet$startTime();

    void realmSet$startTime(String startTime);

    String realmGet$target();

    void realmSet$target(String target);

    String realmGet$title();

    void realmSet$title(String title);

    int realmGet$time();

    void realmSet$time(int time);

    String realmGet$url();

    void realmSet$url(String url);
}
