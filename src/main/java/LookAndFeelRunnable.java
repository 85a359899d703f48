import javax.swing.UIManager;

public class LookAndFeelRunnable implements Runnable{
	String lookandfeel;
	LookAndFeelRunnable(String lookandfeel){
		this.lookandfeel=lookandfeel;
	}
	public void run(){
		// lookandfeel is a full class name, e.g. org.jvnet.substance.skin.SubstanceBusinessLookAndFeel.
		try{
			UIManager.setLookAndFeel(lookandfeel);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
