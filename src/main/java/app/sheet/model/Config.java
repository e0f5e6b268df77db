package app.sheet.model;

/*
This class holds the config that is stored under GREAT_REVIEWS
 */
public class Config {
    /**
     * Gson runs the no-arg constructor, so a missing field keeps 4.
     */
    public int version = 4;
}
