package android.app;
public class ZysjSystemManager {}
