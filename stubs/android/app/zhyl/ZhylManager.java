package android.app.zhyl;
public class ZhylManager {}
