package top.lorrenia.model_tobid;

public final class R {
    private R() {
    }
}
