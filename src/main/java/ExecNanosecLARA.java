/*
 * Reads the whole of info.dat, takes the values after "elapsed:" and "return:", and builds a
 * one-line attributes.set string with the function name and a latency. Latency is elapsed times
 * one million when the return code is 10, and stays 0 for any other code. It is -1 when the file
 * is missing or empty, or a value cannot be parsed.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class ExecNanosecLARA{

	public static void main(String[] args){
		String functionName = "paramString";
		String finalString = ExecNanosecLARAtoString(functionName);
		System.out.println(finalString);
	}

	public static String ExecNanosecLARAtoString(String functionName){

		File file = new File("info.dat");
		int latency = 0;
		try(Scanner source = new Scanner(file)){
			// The \\Z delimiter makes the whole file one token, so an empty file throws
			// NoSuchElementException.
			String content = source.useDelimiter("\\Z").next();
			// A missing key gives -1 too.
			if(!content.contains("elapsed:") || !content.contains("return:"))
				throw new NoSuchElementException();

			//Somente o valor de interesse do arquivo de resultado
			int start = content.indexOf(":", content.indexOf("elapsed:")) + 1;
			int end = content.indexOf("\n", start);
			// With no newline after the key, the value runs to the end of the file.
			if(end == -1)
				end = content.length();
			String slatency = content.substring(start, end).replaceAll(" ", "");

			//Somente o valor separado do arquivo de resultado
			start = content.indexOf(":", content.indexOf("return:")) + 1;
			end = content.indexOf("\n", start);
			if(end == -1)
				end = content.length();
			int returnValue = Integer.parseInt(content.substring(start, end).replaceAll("\\s", ""));

			if(returnValue == 10){
				Double dlatency = Double.parseDouble(slatency);
				// For example, elapsed: 0.0025 becomes 2500.0, and intValue truncates any fraction
				// to give 2500.
				dlatency = dlatency * 1000000;
				latency = (int)dlatency.intValue();
			}

		}catch(NoSuchElementException ex){
			latency = -1;
		}catch(FileNotFoundException ex){
			latency = -1;
		}catch(StringIndexOutOfBoundsException ex){
			latency = -1;
		}catch(NumberFormatException ex){
			latency = -1;
		}
		String finalString = "attributes.set({function:{'" + functionName + "':{latency: " + latency + ",}}});";
		return finalString;
	}
}
