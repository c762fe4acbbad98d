package android.app.smdt;
public class SmdtManager {}
