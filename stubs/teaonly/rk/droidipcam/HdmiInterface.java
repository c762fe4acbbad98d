package teaonly.rk.droidipcam;
public interface HdmiInterface {}
