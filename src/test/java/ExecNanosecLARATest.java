/*
 * Checks that ExecNanosecLARA turns the elapsed and return lines of info.dat into an
 * attributes.set statement; each test writes the file first and it is deleted afterwards.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;

public class ExecNanosecLARATest{

	/**
	 * Overwrites info.dat in the working directory, replacing earlier contents.
	 */
	private static void info(String content) throws Exception{
		Files.write(new File("info.dat").toPath(), content.getBytes("UTF-8"));
	}

	@After
	public void removeInfo(){
		new File("info.dat").delete();
	}

	@Test
	public void statementHoldsScaledLatency() throws Exception{
		// Latency is elapsed times one million: 0.0025 gives 2500.
		info("elapsed: 0.0025\nreturn: 10\n");
		assertEquals("attributes.set({function:{'f':{latency: 2500,}}});", ExecNanosecLARA.ExecNanosecLARAtoString("f"));
		// CRLF endings and an extra line must not change the result.
		info("elapsed: 0.0025\r\nreturn: 10\r\nnote: x\r\n");
		assertEquals("attributes.set({function:{'f':{latency: 2500,}}});", ExecNanosecLARA.ExecNanosecLARAtoString("f"));
	}

	@Test
	public void mainPrintsStatement() throws Exception{
		info("elapsed: 0.5\nreturn: 10\n");
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try{
			ExecNanosecLARA.main(new String[0]);
		} finally{
			// Restoring System.out in finally keeps later output visible even if main throws.
			System.setOut(out);
		}
		// With no arguments the name is paramString; 0.5 scales to 500000.
		assertEquals("attributes.set({function:{'paramString':{latency: 500000,}}});", buffer.toString().trim());
	}

	@Test
	public void otherReturnMissingOrEmptyFile() throws Exception{
		// A return other than 10 gives latency 0.
		info("elapsed: 0.0025\nreturn: 3");
		assertEquals("attributes.set({function:{'f':{latency: 0,}}});", ExecNanosecLARA.ExecNanosecLARAtoString("f"));
		// A missing file, an empty file and a non-numeric return all give -1.
		removeInfo();
		assertEquals("attributes.set({function:{'f':{latency: -1,}}});", ExecNanosecLARA.ExecNanosecLARAtoString("f"));
		info("");
		assertEquals("attributes.set({function:{'f':{latency: -1,}}});", ExecNanosecLARA.ExecNanosecLARAtoString("f"));
		info("elapsed: 0.0025\nreturn: x\n");
		assertEquals("attributes.set({function:{'f':{latency: -1,}}});", ExecNanosecLARA.ExecNanosecLARAtoString("f"));
	}
}
