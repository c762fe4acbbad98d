/*
 * Runs shell command lines through one su or sh process and blocks until the shell exits. It
 * collects the exit code, standard output and standard error into an ExecuteResult. executeSu and
 * execute differ only in the shell chosen. Both write every command to the shell's standard input
 * one per line, then send exit.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class HDCommandLine {
    private static final String TAG = "CommandLine";

    /**
     * ("rm -f xxx", "exit 0")
     *
     * @param cmds commands
     * @return result
     */
    public static ExecuteResult executeSu(String... cmds) {
        // Needs a su binary on the device; if starting it throws, the exception is printed and
        // exitCode stays -1.
        return execute(true, cmds);
    }

    /**
     * @param cmds cmds
     * @return result
     */
    public static ExecuteResult execute(String... cmds) {
        return execute(false, cmds);
    }

    private static ExecuteResult execute(boolean isSu, String... cmds) {
        // Null or empty input returns -1 with null output and errorMsg, without starting a
        // process.
        if (cmds == null || cmds.length == 0) {
            return new ExecuteResult(-1);
        }

        int result = -1;

        Process process = null;
        BufferedReader bufferedReader = null;
        BufferedReader errorReader = null;
        StringBuilder out = new StringBuilder();
        StringBuilder error = new StringBuilder();
        DataOutputStream dataOutputStream = null;

        try {
            String cmd;
            if (isSu) {
                cmd = "su";
            } else {
                cmd = "sh";
            }
            process = Runtime.getRuntime().exec(cmd);

            dataOutputStream = new DataOutputStream(process.getOutputStream());
            for (String command : cmds) {
                // Null entries are skipped, so a batch made only of nulls still starts a shell
                // that simply exits.
                if (command == null) {
                    continue;
                }
                // donnot use os.writeBytes(commmand), avoid chinese charset error
                dataOutputStream.write(command.getBytes());
                dataOutputStream.writeBytes("\n");
                dataOutputStream.flush();
            }
            // The trailing exit ends the shell; without it waitFor would block while the shell
            // keeps reading its input. A bare exit returns the status of the last command, so for
            // a single command exitCode is that command's status.
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.flush();

            // Output is read only after the process ends; the -1 default survives if an exception
            // is thrown before this point.
            result = process.waitFor();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                out.append(line).append("\n");
            }
            while ((line = errorReader.readLine()) != null) {
                error.append(line).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // destroy runs on every path, including when an exception interrupted waitFor and the
            // process is still alive.
            if (process != null) {
                process.destroy();
            }
        }
        return new ExecuteResult(result, out.toString(), error.toString());
    }

    public static class ExecuteResult {
        /**
         * result of command, 0 means normal, else means error, same to exitValue()
         */
        public int exitCode;

        public String output;
        public String errorMsg;

        public ExecuteResult(int exitCode) {
            this.exitCode = exitCode;
        }

        public ExecuteResult(int exitCode, String output, String errorMsg) {
            this.exitCode = exitCode;
            this.output = output;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            String text = "exitCode: " + exitCode;
            // Blank output and error text are left out, so a silent success prints just "exitCode:
            // 0".
            if (output != null && output.trim().length() > 0) {
                text += "\noutput: " + output;
            }
            if (errorMsg != null && errorMsg.trim().length() > 0) {
                text += "\nerror: " + errorMsg;
            }
            return text;
        }
    }
}
