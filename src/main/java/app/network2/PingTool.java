/*
 * Measures round-trip time by running the system ping command and parsing its summary line.
 * pingAverage and pingWithMode supply one packet and a 4-second deadline to pingStat. pingStat
 * builds the command with buildPingCommand, captures the output through runCommand, and picks the
 * min, avg, max or mdev field by mode. Results are rounded to whole milliseconds, and -1 means the
 * command failed, the output could not be parsed, or the mode is unknown.
 */
package app.network2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 应用使用 Ping 完成网络连接情况探测
 */
public class PingTool {

    public static final int DEFAULT_COUNT = 1;
    public static final int DEFAULT_TIMEOUT = 4*1000;

    public static final int MODE_MIN = 1; // 最小响应时间
    public static final int MODE_AVG = 2; // 平均响应时间
    public static final int MODE_MAX = 3; // 最大响应时间
    public static final int MODE_MDEV = 4;

    public static String buildPingCommand(int count, int timeout, String ipPort) {
        StringBuilder cmdBuilder = new StringBuilder();
        cmdBuilder.append("ping");
        // 发送次数
        cmdBuilder.append(" -c ").append(count);
        // ping超时单位为秒
        cmdBuilder.append(" -w ").append(timeout);
        cmdBuilder.append(" ").append(ipPort);
        return cmdBuilder.toString();
    }

    public static int pingAverage(String ipPort) {
        return pingWithMode(ipPort, MODE_AVG);
    }

    public static int pingWithMode(String ipPort, int mode) {
        // DEFAULT_TIMEOUT is in milliseconds while the -w option is written in seconds, so 4000
        // becomes 4, giving for example "ping -c 1 -w 4 host".
        return pingStat(ipPort, mode, DEFAULT_COUNT, DEFAULT_TIMEOUT / 1000);
    }

    public static int pingStat(String ipPort, int mode, int count, int timeout) {
        String pingCmd = buildPingCommand(count, timeout, ipPort);
        String result = runCommand(pingCmd);
        if (result != null) {
            // 截取 "min/avg/max/mdev = " 后面的内容进行解析处理
            try {
                // If the marker is missing, indexOf returns -1 and the substring starts 18
                // characters into the output; any parse failure that follows lands in the catch
                // and yields -1.
                int indexStart = result.indexOf("min/avg/max/mdev");
                String transfer = result.substring(indexStart + "min/avg/max/mdev = ".length());
                // For example, "1.2/3.4/5.6/0.7 ms" splits into four fields; the last keeps " ms",
                // which MODE_MDEV strips before parsing.
                String[] values = transfer.split("/");
                switch (mode) {
                    case MODE_MIN:
                        // Math.round on a float rounds half up, so 3.5 becomes 4 and 3.4 becomes
                        // 3.
                        return Math.round(Float.parseFloat(values[0])); 
                    case MODE_AVG:
                        return Math.round(Float.parseFloat(values[1]));
                    case MODE_MAX:
                        return Math.round(Float.parseFloat(values[2]));
                    case MODE_MDEV:
                        return Math.round(Float.parseFloat(values[3].trim().split(" ")[0]));
                    default:
                        return -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static String runCommand(String pingCmd) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(pingCmd);
            InputStream input = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            StringBuilder builder = new StringBuilder();
            String line;
            // Reads until the process closes its output, so this blocks for as long as ping runs;
            // only standard output is captured.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            }
            reader.close();
            input.close();
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }
}
