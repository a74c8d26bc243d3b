package app.ads;

public class AdIds {
    private final String firstId;
    private final String secondId;

    public AdIds(String firstId, String secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }

    public String getFirstId() {
        return firstId;
    }

    public String getSecondId() {
        return secondId;
    }
}
