package ZtlApi;
public class ZtlManager {}
