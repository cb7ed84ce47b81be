/*
 * Runs a 10 by 10 chase on a background thread: a chaser steps toward a randomly walking player,
 * and paint draws what the loop leaves in the shared fields. run marks every cell with 1, then
 * each 100 ms tick moves the chaser, moves the player, clears the player's cell and repaints. mode
 * ends the loop: 300 when both share a cell, 200 after 100 ticks with no catch.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

	class game0101 extends Frame implements Runnable{
		int px,py;
		int ix,iy;
		int m,n;
	//	0=path 1=wall
		int z[][] = new int[11][11];
		int mode; //0:continue 200:time over 300:game over 
//////////
	public static void main(final String[] args){
		Frame f = new game0101();
		f.setTitle("game0101");
		f.setSize(700,700);
		f.setBackground(Color.yellow);
		f.setVisible(true);
	}
//// コンストラクタ ///////////////////////	
	game0101(){
		final Thread th = new Thread(this);
		th.start();
		this.addWindowListener(new stopwin());
	}

//// stopwin//////////////////////////////
	class stopwin extends WindowAdapter {
		@Override
		public void windowClosing(final WindowEvent we){
			System.exit(0);
	}}
///////// 初期設定 /////////////
	@Override
	public void run(){
		m=1;
		while(m<11){
			n=1;
			while(n<11){
				z[m][n]=1;
				n=n+1;
			}
			m=m+1;
		}
		px=1; 	py=1;
		ix=10;	iy=10;
		int t=1;
		mode=0;
		while(mode<100){// mode == 0 
			// Squared distances from the player to the chaser's four neighbours; with the chaser
			// at (10,10) and the player at (1,1) they are 181, 162, 181 and 145, so the chaser
			// steps to (10,9).
			final int z1=(ix+1-px)*(ix+1-px)+(iy-py)*(iy-py);
			final int z2=(ix-1-px)*(ix-1-px)+(iy-py)*(iy-py);
			final int z3=(ix-px)*(ix-px)+(iy+1-py)*(iy+1-py);
			final int z4=(ix-px)*(ix-px)+(iy-1-py)*(iy-1-py);
			int minz=999; int minx=0; int miny=0;
			// Strict less-than keeps the earliest of tied neighbours, in the order +x, -x, +y, -y.
			if(z1<minz){ minx=ix+1;}
			if(z1<minz){ miny=iy;}
			if(z1<minz){ minz=z1;}
			if(z2<minz){ minx=ix-1;}
			if(z2<minz){ miny=iy;}
			if(z2<minz){ minz=z2;}
			if(z3<minz){ minx=ix;}
			if(z3<minz){ miny=iy+1;}
			if(z3<minz){ minz=z3;}
			if(z4<minz){ minx=ix;}
			if(z4<minz){ miny=iy-1;}		
			if(z4<minz){ minz=z4;}		
			ix=minx; iy=miny; 
			final int coin=(int)(4*Math.random())+1;
			if(coin==1){ px=px+1;} 
			if(coin==2){ px=px-1;} 
			if(coin==3){ py=py+1;}
			if(coin==4){ py=py-1;}	
			// Clamping keeps the player within 1..10, so a step into the border is lost for that
			// tick.
			if(px<1){ px=1; }  if(px>10){ px=10; } 
			if(py<1){ py=1; }  if(py>10){ py=10; } 
			int j=0;
			if(px==ix){ j=j+1;}
			if(py==iy){ j=j+1;}
			if(j==2){ mode=300; }		//game over
			z[px][py]=0;
			this.repaint();
			try{ Thread.sleep(100);
			}catch(final InterruptedException e){} 
			t=t+1;
			// t starts at 1, so time over comes on the hundredth tick, about ten seconds in,
			// unless a catch already set mode.
			if(t>100 && mode==0) mode=200;// time over mode=200
		}
		// Shows the end screen for whichever mode stopped the loop.
		this.repaint();  
	}
	@Override
	public void paint(final Graphics g){
		if(mode<100){
			g.fillRect(100+50*px,100+50*py,50,50);
			g.fillOval(100+50*ix,100+50*iy,30,30);
			int m=1;
			while(m<11){
				int n=1;
				while(n<11){
					// Visited cells hold 0, so only unvisited cells get a small square.
					if(z[m][n]==1){
						g.fillRect(100+50*m,100+50*n,10,10);
					}
					n=n+1;
				}
				m=m+1;
			}	
		}
		if(mode==200){ 					// time over
			g.setColor(Color.yellow);
			g.fillRect(0,0,700,700);
			g.setColor(Color.black);
			g.drawString("time over",300,300);
		}
		if(mode==300){ 					// game over
			g.setColor(Color.yellow);
			g.fillRect(0,0,700,700);
			g.setColor(Color.black);
			g.drawString("game over",300,300);
		}
	} 
}
