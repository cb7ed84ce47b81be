import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class game0101Test {
	// A round whose ticks are recorded; the constructor starts the thread before any field is set, so the state is static.
	static List<int[]> ticks;
	static CountDownLatch done;
	static boolean hold;
	static class round extends game0101 {
		@Override
		public void run(){ super.run(); done.countDown(); }
		@Override
		public void repaint(){	// called once a tick by run, and once at the end
			int ones=0;
			for(int[] c:z) for(int v:c) ones=ones+v;
			ticks.add(new int[]{ix,iy,px,py,ones,mode,z[px][py]});
			// held: the enemy stays away until tick 99, then stands next to the player in the corner
			if(hold&&ticks.size()<100){ ix=ticks.size()==99?2:10; iy=ticks.size()==99?1:10; px=1; py=1; }
			Thread.currentThread().interrupt();	// skips the tick's sleep
		}
	}
	static List<int[]> play(boolean h) throws Exception{
		ticks=new ArrayList<>(); done=new CountDownLatch(1); hold=h;
		new round().dispose();
		assertTrue(done.await(20,TimeUnit.SECONDS));
		return ticks;
	}
	static boolean caught(int[] t){ return t[0]==t[2]&&t[1]==t[3]; }

	@Test
	public void mainOpensTheWindowAndPlaysARound() throws Exception{
		game0101.main(new String[0]);
		game0101 f=null;
		for(Frame w:Frame.getFrames()) if(w instanceof game0101&&w.isShowing()) f=(game0101)w;
		assertEquals("game0101",f.getTitle());
		assertEquals(700,f.getWidth());
		assertEquals(700,f.getHeight());
		assertEquals(Color.yellow,f.getBackground());
		for(int i=0;i<200&&f.mode<100;i++) Thread.sleep(100);
		f.dispose();
		assertTrue(f.mode==200||f.mode==300);
	}

	@Test
	public void roundKeepsTheRules() throws Exception{
		List<int[]> s;
		for(int r=0;r<30;r++){	// the player is random, so several rounds
			s=play(false);
			int k=s.size()-1;
			int[] p={10,10,1,1};
			Set<Integer> visited=new HashSet<>();
			for(int i=0;i<k;i++){
				int[] t=s.get(i);
				int[][] c={{p[0]+1,p[1]},{p[0]-1,p[1]},{p[0],p[1]+1},{p[0],p[1]-1}};	// ties go to the first
				int[] b=c[0];
				for(int[] e:c) if(Math.hypot(e[0]-p[2],e[1]-p[3])<Math.hypot(b[0]-p[2],b[1]-p[3])) b=e;
				assertArrayEquals(b,new int[]{t[0],t[1]});
				assertTrue(Math.abs(t[2]-p[2])+Math.abs(t[3]-p[3])<=1&&t[2]>=1&&t[2]<=10&&t[3]>=1&&t[3]<=10);
				visited.add(t[2]*11+t[3]);
				assertEquals(100-visited.size(),t[4]);
				assertEquals(0,t[6]);
				assertEquals(caught(t)?300:0,t[5]);
				p=t;
			}
			assertTrue(k<=100);
			assertEquals(caught(p)?300:k==100?200:-1,s.get(k)[5]);
		}
		// tick 100 ends in a catch half the time, and a catch then is still game over
		boolean last=false;
		for(int r=0;r<60&&!last;r++){
			s=play(true);
			assertEquals(101,s.size());
			last=caught(s.get(99));
			assertEquals(last?300:200,s.get(100)[5]);
		}
		assertTrue(last);
	}

	static BufferedImage draw(game0101 f,int mode){
		BufferedImage i=new BufferedImage(700,700,BufferedImage.TYPE_INT_RGB);
		Graphics g=i.getGraphics();
		g.setColor(Color.yellow); g.fillRect(0,0,700,700); g.setColor(Color.black);
		f.mode=0; f.paint(g);
		f.mode=mode; f.paint(g);
		return i;
	}
	static int[] text(BufferedImage i){ return i.getRGB(300,285,80,20,null,0,80); }
	@Test
	public void paintDrawsTheBoardAndTheEndScreens(){
		game0101 f=new game0101(){ @Override public void run(){} };
		f.px=2; f.py=3; f.ix=7; f.iy=8; f.z[5][5]=1;
		int black=Color.black.getRGB(), yellow=Color.yellow.getRGB();
		BufferedImage a=draw(f,0), b=draw(f,200), c=draw(f,300);
		f.dispose();
		assertEquals(black,a.getRGB(225,275));	// player's square
		assertEquals(black,a.getRGB(465,515));	// enemy's circle
		assertEquals(yellow,a.getRGB(480,500));	// beside the circle
		assertEquals(black,a.getRGB(355,355));	// wall cell's dot
		assertEquals(yellow,a.getRGB(305,305));	// no dot on a path cell
		for(BufferedImage e:new BufferedImage[]{b,c}){
			assertEquals(yellow,e.getRGB(225,275));
			assertTrue(Arrays.stream(text(e)).anyMatch(v->v==black));
		}
		assertFalse(Arrays.equals(text(b),text(c)));
	}

	@Test
	public void closingTheWindowExitsWithZero() throws Exception{
		Process p=new ProcessBuilder(System.getProperty("java.home")+"/bin/java","-cp",System.getProperty("java.class.path"),"game0101Test").inheritIO().start();
		boolean ended=p.waitFor(20,TimeUnit.SECONDS);
		p.destroyForcibly();
		assertTrue(ended);
		assertEquals(0,p.exitValue());
	}
	// The child JVM of the test above: starts the game and closes its window.
	public static void main(String[] args){
		game0101.main(args);
		Frame f=Frame.getFrames()[0];
		f.dispatchEvent(new WindowEvent(f,WindowEvent.WINDOW_CLOSING));
	}
}
