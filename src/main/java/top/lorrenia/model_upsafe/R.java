package top.lorrenia.model_upsafe;

public final class R
{
    private R()
    {
    }
}
