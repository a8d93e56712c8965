-- 数据库 HiBug 的表结构；.ci/run 载入
SET NAMES utf8mb4;

-- 报告：用例
CREATE TABLE IF NOT EXISTS sel_report_caseinfo (
	id INT AUTO_INCREMENT PRIMARY KEY,
	case_name VARCHAR(255),
	start_time DATETIME,
	browser_name VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

-- 报告：步骤
CREATE TABLE IF NOT EXISTS sel_report_stepinfo (
	id INT AUTO_INCREMENT PRIMARY KEY,
	case_id INT,
	step_name TEXT,
	state VARCHAR(16),
	screenshot_link VARCHAR(255),
	start_time DATETIME,
	step_info TEXT,
	browser_name VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

-- 页面元素：unikey -> locatorType^object
CREATE TABLE IF NOT EXISTS sel_Object (
	id INT AUTO_INCREMENT PRIMARY KEY,
	unikey VARCHAR(255),
	object TEXT,
	locatorType VARCHAR(32)
) DEFAULT CHARSET=utf8mb4;

-- 用例；browser 为空时用默认浏览器
CREATE TABLE IF NOT EXISTS sel_tcinfo (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(255),
	browser VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

-- 用例步骤，按 id 顺序执行；type 1 执行 2 验证 3 特殊方式
CREATE TABLE IF NOT EXISTS sel_testcase (
	id INT AUTO_INCREMENT PRIMARY KEY,
	tc_id INT,
	type INT,
	type_operate INT,
	location VARCHAR(255),
	value TEXT,
	config_id INT
) DEFAULT CHARSET=utf8mb4;

-- 操作
CREATE TABLE IF NOT EXISTS sel_operate (
	id INT PRIMARY KEY,
	name VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;

-- 配置
CREATE TABLE IF NOT EXISTS sel_config (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

-- 任务：wait、executing、finish
CREATE TABLE IF NOT EXISTS sel_task (
	id INT AUTO_INCREMENT PRIMARY KEY,
	tc_id INT,
	status VARCHAR(16) DEFAULT 'wait',
	report_url VARCHAR(1024)
) DEFAULT CHARSET=utf8mb4;

INSERT IGNORE INTO sel_operate (id, name) VALUES
	(1, 'open url'), (2, 'text'), (3, 'submit'), (4, 'click'), (5, 'select div'), (6, 'select'),
	(7, 'url validate'), (8, 'price validate'), (9, 'text validate'), (10, 'Element validate'),
	(11, 'count Element validate'), (12, 'findKeyWords'), (13, 'userExit'), (14, 'selectAlert'),
	(15, 'dismissselectAlert'), (16, 'setValueEdite'), (17, 'getIframe'), (18, 'exitIframe');
