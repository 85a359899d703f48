/*
 * Stores the chosen skin identifier in Skin.config and installs the matching style sheet as
 * page.style in the working directory. The SKINID array passed to the constructor is matched by
 * position against the six style files under skinstyle, so the two lists must stay in the same
 * order. getSkinID returns the first line of Skin.config, or null when the file cannot be read or
 * is empty.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class SkinConfig {
	String[] SKINID;
	SkinConfig(String[] SKINID){
		this.SKINID=SKINID;
	}
	public String getSkinID(){
		try{
			File skinconfigfile=new File("Skin.config");
			FileReader skinconfigfilereader=new FileReader(skinconfigfile);
			BufferedReader skinconfigbufferedreader=new BufferedReader(skinconfigfilereader);
			String skinid=skinconfigbufferedreader.readLine();
			skinconfigbufferedreader.close();
			skinconfigfilereader.close();
			return skinid;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	public void setSkinID(String skinid){
		try{
			File skinconfigfile=new File("Skin.config");
			FileWriter skinconfigfilewriter=new FileWriter(skinconfigfile);
			BufferedWriter skinconfigbufferedwriter=new BufferedWriter(skinconfigfilewriter);
			skinconfigbufferedwriter.write(skinid);
			skinconfigbufferedwriter.close();
			skinconfigfilewriter.close();
			//writing page.style.
			File[] pagestyle=new File[]{new File("skinstyle/page.style"),
										new File("skinstyle/page灰.style"),
										new File("skinstyle/page黑.style"),
										new File("skinstyle/page银.style"),
										new File("skinstyle/page绿.style"),
										new File("skinstyle/page蓝.style")};
			// Skin.config is written before this lookup, so an identifier not in SKINID is still
			// saved while page.style is left unchanged.
			File currentpagestyle=new File("page.style");
			for(int i=0;i<SKINID.length;i++){
				if(skinid.equals(SKINID[i])){
					FileReader fr=new FileReader(pagestyle[i]);
					BufferedReader br=new BufferedReader(fr);
					FileWriter fw=new FileWriter(currentpagestyle);
					BufferedWriter bw=new BufferedWriter(fw);
					// readLine strips line terminators and none are written back, so page.style
					// receives the source lines joined end to end.
					String line=br.readLine();
					while(line!=null){
						bw.write(line);
						line=br.readLine();
					}
					bw.close();
					fw.close();
					br.close();
					fr.close();
					return;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
